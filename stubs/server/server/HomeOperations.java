// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 启动和首页的操作：广告Banner（启动页、投资百货、达人广场）、投资百货推荐产品列表、版本检查、
 * 首页的资产与状态。数据取自 seed.json 的 banners、commodityList、appVersion、assets、noAssets；状态中的计数按服务器状态计算。
 */
final class HomeOperations {

	/** 客户端已是最新版本 */
	static final String NO_NEW_VERSION = "1010";

	private HomeOperations() {
	}

	static void register(StubServer server) {
		server.register("banner", false, HomeOperations::banners);
		server.register("commodityList", false, HomeOperations::commodityList);
		server.register("versionUpgrade", false, HomeOperations::versionUpgrade);
		server.register("myAssetsAndState", false, HomeOperations::assetsAndState);
	}

	/** moduleID 选择位置：1 启动页、3 投资百货、4 达人广场；没有Banner的位置返回空列表 */
	static JSONObject banners(Call call) {
		JSONArray list = call.store.data.getJSONObject("banners").getJSONArray(call.param("moduleID"));
		JSONObject answer = Answers.ok("");
		answer.put("listAdvertiseUrl", list == null ? new JSONArray() : list);
		return answer;
	}

	/** 按投资主题分组的推荐产品和双e宝的年化收益率；没有推荐产品时返回无数据码 */
	static JSONObject commodityList(Call call) {
		JSONObject commodity = call.store.data.getJSONObject("commodityList");
		JSONArray groups = commodity.getJSONArray("listInvestForWhat");
		JSONObject answer = groups.isEmpty() ? Answers.error(Answers.EMPTY_DATA, "暂无推荐产品") : Answers.ok("");
		answer.put("growthRate", commodity.getString("growthRate"));
		answer.put("listInvestForWhat", groups);
		return answer;
	}

	/** 客户端的版本号（code）低于最新版本时返回最新版本，否则返回已是最新版本 */
	static JSONObject versionUpgrade(Call call) {
		JSONObject latest = call.store.data.getJSONObject("appVersion");
		int code;
		try {
			code = Integer.parseInt(call.param("code"));
		} catch (NumberFormatException e) {
			return Answers.error(Answers.BAD_PARAMS, "版本号不正确");
		}
		if (code >= latest.getIntValue("code")) {
			return Answers.error(NO_NEW_VERSION, "当前已是最新版本");
		}
		JSONObject answer = Answers.ok("");
		answer.put("versionUpgrade", latest);
		return answer;
	}

	/**
	 * 未登录（userID为空）得到全零的状态；查询某个用户须持有该用户的会话。资产取自 assets，
	 * 计数按服务器状态算，与其背后的页面一致：未读消息、未读活动、新朋友、公会邀请、订阅动态（这五项之和为 totalStatus，
	 * 首页"我"的角标）、可用头豆、有效优惠券
	 */
	static JSONObject assetsAndState(Call call) {
		String userId = call.param("userID");
		JSONObject assets = call.store.data.getJSONObject("noAssets");
		if (userId.length() > 0) {
			if (!userId.equals(call.sessionUserId)) {
				return Answers.expired();
			}
			JSONObject own = call.store.data.getJSONObject("assets").getJSONObject(userId);
			if (own != null) {
				assets = own;
			}
		}
		JSONObject answer = Answers.ok("");
		answer.putAll(assets);
		if (userId.length() > 0) {
			int messages = MessageOperations.unread(call.store.readList("messages", userId));
			int activities = PersonCentreOperations.unreadActivities(call.store, userId);
			int newFriends = call.store.readList("friendRequests", userId).size();
			int invites = call.store.readList("unionInvites", userId).size();
			int subscribed = TalentOperations.subscribedTopics(call.store, userId, "04").size()
					+ TalentOperations.subscribedTopics(call.store, userId, "03").size();
			int coupons = 0;
			for (Object o : call.store.readList("userCoupons", userId)) {
				coupons += "1".equals(((JSONObject) o).getString("u_status")) ? 1 : 0;
			}
			answer.put("messageCount", String.valueOf(messages));
			answer.put("eventUnreadSum", String.valueOf(activities));
			answer.put("subxcribeMessage", newFriends);
			answer.put("inviterCount", String.valueOf(invites));
			answer.put("subscribeCount", subscribed);
			answer.put("totalStatus", String.valueOf(messages + activities + newFriends + invites + subscribed));
			answer.put("ttmSum", PersonCentreOperations.coinAccount(call.store, userId).getIntValue("useSum"));
			answer.put("couponSum", coupons);
		}
		return answer;
	}
}

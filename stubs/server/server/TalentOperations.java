// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.function.Function;

/**
 * 达人、粉丝团和头头好友类操作：达人榜、粉丝团榜、达人搜索、摇一摇、达人持仓、订阅、新朋友、订阅内容，
 * 粉丝团主页、成员（含待审核申请的同意和拒绝）、资产、交易动态、解散，话题详情页的评论列表、点赞列表、
 * 回复评论、删除评论、浏览数、举报（记入 topicReports），好友列表、搜索、加好友。
 * 数据取自 seed.json 的 talents（达人资料、持仓、收益走势）、fansGroups（按公会编号的粉丝团补充资料、
 * 待审核申请 applications、持有基金、交易动态）、touFriends、friendRequests（新朋友/新订阅者）、
 * subscriptions、talentTopics（达人观点）；粉丝团就是 unions 中的公会，成员取其 members。
 * 评论和点赞与 UnionOperations 存在同一处（公会话题内，或 reviews / praises 中按 targetId）。
 */
final class TalentOperations {

	static final String FANS_GROUP_NOT_FOUND = "0101";
	static final String NOT_ALLOWED = "0103";
	static final String NOT_FOUND = "0104";
	static final String ALREADY_FRIENDS = "0201";
	static final String REQUEST_PENDING = "0202";
	static final String HOLDINGS_PRIVATE = "0203";

	private static final Random RANDOM = new Random();

	private TalentOperations() {
	}

	static void register(StubServer server) {
		server.register("touTouTalentList", false, TalentOperations::talentList);
		server.register("talentList", false, TalentOperations::fansGroupRank);
		server.register("talentSearchList", false, TalentOperations::search);
		server.register("shakeFindTalent", false, TalentOperations::shake);
		server.register("fanaticList", false, TalentOperations::fanaticList);
		server.register("isCanSeeMasterPositionsData", false, TalentOperations::canSeePositions);
		server.register("personMasterPositionsData", false, TalentOperations::positions);
		server.register("personMasterPositionsProfitRateData", false, TalentOperations::positionsRate);
		server.register("profitTrendData", false, TalentOperations::profitTrend);
		server.register("subscribeOperate", true, TalentOperations::subscribe);
		server.register("subscribeManageList", false, TalentOperations::subscribeList);
		server.register("newSubscribeList", true, TalentOperations::newFriends);
		server.register("subscribeIgnore", true, TalentOperations::answerRequest);
		server.register("mySubscribeContent", false, TalentOperations::subscribeContent);
		server.register("fansGroupBaseInfo", false, TalentOperations::groupInfo);
		server.register("fansGroupMembers", true, TalentOperations::members);
		server.register("fansGroupProperty", true, TalentOperations::property);
		server.register("publicAssetsFundIfno", true, TalentOperations::funds);
		server.register("fansGroupTradeDynamic", true, TalentOperations::tradeDynamics);
		server.register("fansGroupDisband", true, TalentOperations::disband);
		server.register("unionOperate", true, TalentOperations::memberOperate);
		server.register("topicReview", false, TalentOperations::reviews);
		server.register("topicPraise", false, TalentOperations::praises);
		server.register("commentReview", true, TalentOperations::reply);
		server.register("deleteComment", true, TalentOperations::deleteComment);
		server.register("topicScanCountAdd", false, TalentOperations::scanCount);
		server.register("topicReport", true, TalentOperations::report);
		server.register("myTouFriendList", true, TalentOperations::friends);
		server.register("touFriendSearch", false, TalentOperations::searchFriends);
		server.register("addNewTouFriend", true, TalentOperations::addFriend);
	}

	// ---------- 人、粉丝团、分页 ----------

	private static JSONObject talent(Store store, String id) {
		return Store.find(store.data.getJSONArray("talents"), "customerNo", id);
	}

	/** 所有达人的资料（person） */
	private static List<JSONObject> talents(Store store) {
		List<JSONObject> talents = new ArrayList<JSONObject>();
		for (Object o : store.data.getJSONArray("talents")) {
			talents.add(person(store, ((JSONObject) o).getString("customerNo")));
		}
		return talents;
	}

	/** 用户或达人的资料：昵称取自 users，其余取自 talents；都没有时返回null */
	static JSONObject person(Store store, String id) {
		JSONObject user = store.findUser("userID", id);
		JSONObject talent = talent(store, id);
		if (user == null && talent == null) {
			return null;
		}
		JSONObject person = new JSONObject();
		person.put("customerNo", id);
		person.put("nickName", user != null ? user.getString("nickName") : talent.getString("nickName"));
		for (String key : new String[] { "icon", "balyield", "moods", "signature", "labelName", "description" }) {
			person.put(key, talent == null ? (key.equals("moods") ? 0 : key.equals("balyield") ? "0.00" : "") : talent.get(key));
		}
		JSONObject union = unionOf(store, id);
		person.put("unionId", union == null ? "" : union.getString("unionId"));
		person.put("unionName", union == null ? "" : union.getString("unionName"));
		person.put("unionPos", union != null && union.getString("customerNo").equals(id) ? "1" : "0");
		return person;
	}

	/** 所有用户和达人的编号 */
	private static List<String> everyone(Store store) {
		List<String> ids = new ArrayList<String>();
		for (Object o : store.users()) {
			ids.add(((JSONObject) o).getString("userID"));
		}
		for (Object o : store.data.getJSONArray("talents")) {
			if (!ids.contains(((JSONObject) o).getString("customerNo"))) {
				ids.add(((JSONObject) o).getString("customerNo"));
			}
		}
		return ids;
	}

	private static JSONObject unionOf(Store store, String id) {
		for (Object o : UnionOperations.unions(store)) {
			if (((JSONObject) o).getJSONArray("members").contains(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** 粉丝团的补充资料，缺少时新建空的 */
	private static JSONObject group(Store store, String unionId) {
		return store.entry("fansGroups", unionId, "{\"unionYield\":\"0.00\",\"assetAccumulatedIncome\":\"0.00\",\"dealState\":\"\","
				+ "\"applications\":[],\"assetStructure\":[],\"funds\":[],\"tradeDynamics\":[]}");
	}

	private static String nextId(Store store) {
		long next = store.data.getLongValue("talentSeq") + 1;
		store.data.put("talentSeq", next);
		return String.valueOf(70000000 + next);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/** pageIndex/pageSize 分页，0/0 表示全部 */
	private static JSONArray pageByIndex(Call call, List<?> all) {
		return call.number("pageIndex", 1) <= 0 && call.number("pageSize", 15) <= 0 ? new JSONArray(new ArrayList<Object>(all))
				: call.page(all, "pageIndex", "pageSize");
	}

	/** 榜单：按 order 排（sortBy 1 升序，否则降序），逐项转成行，startPage/pageRows 分页，放在 key 下 */
	private static JSONObject ranking(Call call, List<JSONObject> items, Comparator<JSONObject> order, Function<JSONObject, JSONObject> row,
			String key) {
		Collections.sort(items, "1".equals(call.param("sortBy")) ? order : order.reversed());
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject item : items) {
			list.add(row.apply(item));
		}
		JSONObject answer = Answers.ok("");
		answer.put(key, call.page(list, "startPage", "pageRows"));
		return answer;
	}

	/** 只能以自己的身份操作 */
	private static boolean isSelf(Call call, String id) {
		return id.equals(call.sessionUserId);
	}

	// ---------- 达人 ----------

	/** 达人榜：sortType 1 按投投率、2 按热度；sortBy 0 降序 1 升序；startPage/pageRows 分页 */
	static JSONObject talentList(Call call) {
		Comparator<JSONObject> order = "2".equals(call.param("sortType"))
				? Comparator.comparingInt((JSONObject t) -> t.getIntValue("moods"))
				: Comparator.comparingDouble((JSONObject t) -> t.getDoubleValue("balyield"));
		return ranking(call, talents(call.store), order, t -> {
			JSONObject info = new JSONObject();
			info.put("userID", t.getString("customerNo"));
			info.put("nickName", t.getString("nickName"));
			info.put("headering", t.getString("icon"));
			info.put("balyield", t.getString("balyield"));
			info.put("moods", t.getString("moods"));
			info.put("labelName", t.getString("labelName"));
			info.put("unionId", t.getString("unionId"));
			info.put("unionName", t.getString("unionName"));
			info.put("unionPos", t.getString("unionPos"));
			return info;
		}, "list");
	}

	/** 粉丝团榜：sortType 3 按总资产、2 按人数 */
	static JSONObject fansGroupRank(Call call) {
		boolean byMembers = "2".equals(call.param("sortType"));
		List<JSONObject> unions = new ArrayList<JSONObject>();
		for (Object o : UnionOperations.unions(call.store)) {
			unions.add((JSONObject) o);
		}
		Comparator<JSONObject> order = byMembers
				? Comparator.comparingInt((JSONObject u) -> u.getJSONArray("members").size())
				: Comparator.comparingDouble((JSONObject u) -> u.getDoubleValue("assetRank"));
		return ranking(call, unions, order, union -> {
			JSONObject info = new JSONObject();
			JSONObject leader = person(call.store, union.getString("customerNo"));
			String members = String.valueOf(union.getJSONArray("members").size());
			info.put("unionId", union.getString("unionId"));
			info.put("unionName", union.getString("unionName"));
			info.put("customerNo", union.getString("customerNo"));
			info.put("nickName", leader == null ? union.getString("nickname") : leader.getString("nickName"));
			info.put("headering", union.getString("icon"));
			info.put("memberNum", members);
			info.put("unionAsset", union.getString("assetRank"));
			info.put("data", byMembers ? members : union.getString("assetRank"));
			return info;
		}, "listTtDaren");
	}

	/** 按达人昵称或粉丝团名称搜索（包含关键字）；没有结果时返回空列表和提示 */
	static JSONObject search(Call call) {
		String keyword = call.param("fansName").trim();
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject t : talents(call.store)) {
			if (keyword.length() > 0 && (t.getString("nickName").contains(keyword) || t.getString("unionName").contains(keyword))) {
				JSONObject union = unionOf(call.store, t.getString("customerNo"));
				JSONObject info = new JSONObject();
				info.put("customerNo", t.getString("customerNo"));
				info.put("customerNickName", t.getString("nickName"));
				info.put("customerHeadImg", t.getString("icon"));
				info.put("customerUnioMe", t.getString("unionId"));
				info.put("fansClubName", t.getString("unionName"));
				info.put("incomeRate", t.getString("balyield"));
				info.put("member", union == null ? 0 : union.getJSONArray("members").size());
				list.add(info);
			}
		}
		JSONObject answer = Answers.ok(list.isEmpty() ? "没有找到相关的达人或粉丝团" : "");
		answer.put("resParmFansClubDatalist", pageByIndex(call, list));
		return answer;
	}

	/** 摇一摇：随机一位达人（不含自己） */
	static JSONObject shake(Call call) {
		List<JSONObject> talents = talents(call.store);
		talents.removeIf(t -> t.getString("customerNo").equals(call.sessionUserId));
		if (talents.isEmpty()) {
			return Answers.error(NOT_FOUND, "暂时没有摇到达人，请稍后再试");
		}
		JSONObject t = talents.get(RANDOM.nextInt(talents.size()));
		JSONObject info = new JSONObject();
		for (String key : new String[] { "customerNo", "nickName", "icon", "balyield", "signature", "description" }) {
			info.put(key, t.getString(key));
		}
		info.put("moods", t.getIntValue("moods"));
		info.put("darenStatus", "1");
		info.put("time", 0);
		info.put("timeStr", "");
		info.put("topicType", "04");
		JSONObject answer = Answers.ok("");
		answer.put("shakeDarenInfo", info);
		return answer;
	}

	/** 人气榜：按热度，sortBy 0 降序 1 升序 */
	static JSONObject fanaticList(Call call) {
		return ranking(call, talents(call.store), Comparator.comparingInt((JSONObject t) -> t.getIntValue("moods")), t -> {
			JSONObject info = new JSONObject();
			info.put("customerNo", t.getString("customerNo"));
			info.put("nickName", t.getString("nickName"));
			info.put("headering", t.getString("icon"));
			info.put("unionId", t.getString("unionId"));
			info.put("unionName", t.getString("unionName"));
			info.put("data", t.getString("moods"));
			return info;
		}, "listTtDaren");
	}

	/** 持仓按其主人在编辑资料中的选择（setType）公开：1 所有人、2 好友、3 仅本人 */
	static JSONObject canSeePositions(Call call) {
		String target = call.param("userID");
		String viewer = call.param("customerNoF");
		if (person(call.store, target) == null) {
			return Answers.error(NOT_FOUND, "该用户不存在");
		}
		String setType = PersonOperations.setType(call.store.findUser("userID", target));
		boolean visible = target.equals(viewer) || "1".equals(setType);
		visible |= "2".equals(setType) && call.store.list("touFriends", viewer).contains(target);
		return visible ? Answers.ok("") : Answers.error(HOLDINGS_PRIVATE, "2".equals(setType) ? "该用户的持仓仅对好友公开" : "该用户未公开持仓");
	}

	/** 持仓的主人：userID 与 customerNoF 中有持仓资料的一方（各页面传参方向不同） */
	private static JSONObject holder(Call call) {
		JSONObject t = talent(call.store, call.param("userID"));
		if (t == null || t.getJSONArray("positions") == null) {
			t = talent(call.store, call.param("customerNoF"));
		}
		return t == null || t.getJSONArray("positions") == null ? null : t;
	}

	static JSONObject positions(Call call) {
		JSONObject t = holder(call);
		JSONObject answer = Answers.ok("");
		answer.put("list", t == null ? new JSONArray() : t.getJSONArray("positions"));
		return answer;
	}

	static JSONObject positionsRate(Call call) {
		JSONObject t = holder(call);
		if (t == null) {
			return Answers.error(NOT_FOUND, "该用户暂无持仓");
		}
		JSONObject answer = Answers.ok("");
		for (String key : new String[] { "balyield", "monthyield", "weekyield", "rank", "dataDate", "depositMulriple" }) {
			answer.put(key, t.getString(key));
		}
		return answer;
	}

	/** 收益走势：code 3 累计、2 近一月、1 近一周（取最近的天数） */
	static JSONObject profitTrend(Call call) {
		JSONObject t = holder(call);
		JSONArray trend = t == null || t.getJSONArray("trend") == null ? new JSONArray() : t.getJSONArray("trend");
		int days = "1".equals(call.param("code")) ? 7 : "2".equals(call.param("code")) ? 30 : Integer.MAX_VALUE;
		List<Object> list = new ArrayList<Object>(trend.subList(Math.max(0, trend.size() - days), trend.size()));
		JSONObject answer = list.isEmpty() ? Answers.error(Answers.EMPTY_DATA, "暂无收益走势") : Answers.ok("");
		answer.put("list", new JSONArray(list));
		return answer;
	}

	// ---------- 订阅与新朋友 ----------

	/** isSubscribe 0 订阅 bcustomerNo（对方的新朋友列表中出现一条），1 按 subscribeId 取消 */
	static JSONObject subscribe(Call call) {
		String me = call.param("customerNo");
		String target = call.param("bcustomerNo");
		if (!isSelf(call, me)) {
			return Answers.error(NOT_ALLOWED, "只能为自己订阅");
		}
		JSONArray mine = call.store.list("subscriptions", me);
		if ("1".equals(call.param("isSubscribe"))) {
			if (mine.remove(Store.find(mine, "subscribeId", call.param("subscribeId")))) {
				return Answers.ok("已取消订阅");
			}
			return Answers.error(NOT_FOUND, "未订阅该用户");
		}
		if (person(call.store, target) == null || target.equals(me)) {
			return Answers.error(NOT_FOUND, "该用户不存在");
		}
		if (Store.find(mine, "customerNo", target) != null) {
			return Answers.error(REQUEST_PENDING, "已订阅该用户");
		}
		JSONObject subscription = new JSONObject();
		subscription.put("subscribeId", nextId(call.store));
		subscription.put("customerNo", target);
		subscription.put("createTime", now());
		mine.add(subscription);
		JSONObject request = (JSONObject) subscription.clone();
		request.put("customerNo", me);
		call.store.list("friendRequests", target).add(request);
		return Answers.ok("订阅成功");
	}

	/** SubscribeMembersInfo：对方资料加订阅编号和时间 */
	private static JSONObject member(Store store, JSONObject relation) {
		JSONObject p = person(store, relation.getString("customerNo"));
		JSONObject info = new JSONObject();
		info.put("subscribeId", relation.getString("subscribeId"));
		info.put("customerNo", relation.getString("customerNo"));
		info.put("createTime", relation.getString("createTime"));
		info.put("currentNextDay", relation.getString("createTime"));
		info.put("nickName", p == null ? "" : p.getString("nickName"));
		info.put("headerIcon", p == null ? "" : p.getString("icon"));
		info.put("totalYield", p == null ? "" : p.getString("balyield"));
		info.put("unionId", p == null ? "" : p.getString("unionId"));
		info.put("unionName", p == null ? "" : p.getString("unionName"));
		info.put("unionPos", p == null ? "0" : p.getString("unionPos"));
		info.put("unionIcon", "");
		info.put("isDapeople", String.valueOf(talent(store, relation.getString("customerNo")) != null));
		return info;
	}

	/** 我订阅的人；未登录（customerNo 为空）得到空列表 */
	static JSONObject subscribeList(Call call) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		String me = call.param("customerNo");
		if (me.length() > 0 && isSelf(call, me)) {
			for (Object o : call.store.list("subscriptions", me)) {
				list.add(member(call.store, (JSONObject) o));
			}
		}
		JSONObject answer = Answers.ok("");
		answer.put("subscribeList", list);
		return answer;
	}

	/** 新朋友：订阅了我或请求加我为好友的人，新的在前 */
	static JSONObject newFriends(Call call) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object o : call.store.list("friendRequests", call.sessionUserId)) {
			list.add(0, member(call.store, (JSONObject) o));
		}
		JSONObject answer = Answers.ok("");
		answer.put("subscribeList", pageByIndex(call, list));
		return answer;
	}

	/** 处理新朋友：subscribeId 为 "0"（InviteResponse.agree）时同意，双方成为好友；否则按 subscribeId 忽略 */
	static JSONObject answerRequest(Call call) {
		String me = call.sessionUserId;
		String other = call.param("bcustomerNo");
		boolean agree = "0".equals(call.param("subscribeId"));
		JSONArray requests = call.store.list("friendRequests", me);
		for (Object o : requests) {
			JSONObject request = (JSONObject) o;
			if (agree ? request.getString("customerNo").equals(other)
					: request.getString("subscribeId").equals(call.param("subscribeId"))) {
				requests.remove(request);
				if (!agree) {
					return Answers.ok("已忽略");
				}
				if (!call.store.list("touFriends", me).contains(other)) {
					call.store.list("touFriends", me).add(other);
					call.store.list("touFriends", other).add(me);
				}
				return Answers.ok("已添加为好友");
			}
		}
		return Answers.error(NOT_FOUND, "该请求已处理");
	}

	/** 话题（HotTopicInfo / UnionTopicInfo 共有的字段），isPraise/isReply 相对 viewer */
	private static JSONObject topic(Store store, JSONObject topic, String viewer) {
		JSONObject author = person(store, topic.getString("customerNo"));
		JSONObject info = new JSONObject();
		for (String key : new String[] { "topicId", "customerNo", "quoteType", "quoteContent", "hitNum" }) {
			info.put(key, topic.get(key));
		}
		info.put("nickname", author == null ? "" : author.getString("nickName"));
		info.put("icon", author == null ? "" : author.getString("icon"));
		info.put("headerimg", info.getString("icon"));
		info.put("content", topic.getString("content"));
		info.put("topicContent", topic.getString("content"));
		info.put("date", topic.getString("date"));
		info.put("topicCreateTime", topic.getString("date"));
		info.put("quoteId", "");
		info.put("isTop", topic.getIntValue("isTop"));
		info.put("unionId", author == null ? "" : author.getString("unionId"));
		info.put("unionName", author == null ? "" : author.getString("unionName"));
		info.put("fansGroupName", info.getString("unionName"));
		info.put("unionPos", author == null ? "0" : author.getString("unionPos"));
		UnionOperations.putCounts(info, store.readList("praises", topic.getString("topicId")), store.readList("reviews", topic.getString("topicId")),
				viewer);
		return info;
	}

	/**
	 * 订阅内容的话题：topicType 04 达人观点、03 基金动向（达人所在粉丝团的交易动态），只取 me 订阅的达人的；
	 * me 为空（未登录）时取全部达人的观点
	 */
	static List<JSONObject> subscribedTopics(Store store, String me, String topicType) {
		List<String> authors = new ArrayList<String>();
		for (Object o : store.list("subscriptions", me)) {
			authors.add(((JSONObject) o).getString("customerNo"));
		}
		List<JSONObject> topics = new ArrayList<JSONObject>();
		if ("03".equals(topicType)) {
			for (Object g : store.data.getJSONObject("fansGroups").values()) {
				for (Object o : ((JSONObject) g).getJSONArray("tradeDynamics")) {
					if (authors.contains(((JSONObject) o).getString("customerNo"))) {
						topics.add((JSONObject) o);
					}
				}
			}
		} else {
			for (Object o : store.data.getJSONArray("talentTopics")) {
				if (me.length() == 0 || authors.contains(((JSONObject) o).getString("customerNo"))) {
					topics.add((JSONObject) o);
				}
			}
		}
		return topics;
	}

	/** 订阅内容（subscribedTopics）；未登录时按浏览数排（热门话题） */
	static JSONObject subscribeContent(Call call) {
		String me = call.param("customerNo");
		List<JSONObject> topics = subscribedTopics(call.store, me, call.param("topicType"));
		Collections.sort(topics, me.length() == 0
				? Comparator.comparingInt((JSONObject t) -> t.getIntValue("hitNum")).reversed()
				: Comparator.comparing((JSONObject t) -> t.getString("date")).reversed());
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject t : topics) {
			JSONObject info = topic(call.store, t, me);
			info.put("topicType", call.param("topicType"));
			info.put("commentContent", info.getString("content")); // MySubscribeAdapter 为每行都生成评论文字
			list.add(info);
		}
		JSONObject answer = Answers.ok("");
		answer.put("list", pageByIndex(call, list));
		return answer;
	}

	// ---------- 粉丝团 ----------

	static JSONObject groupInfo(Call call) {
		JSONObject union = UnionOperations.findUnion(call.store, call.param("unionId"));
		if (union == null) {
			return Answers.error(FANS_GROUP_NOT_FOUND, "该粉丝团不存在或已解散");
		}
		JSONObject group = group(call.store, union.getString("unionId"));
		JSONObject leader = person(call.store, union.getString("customerNo"));
		int members = union.getJSONArray("members").size();
		JSONObject info = new JSONObject();
		info.put("unionId", union.getString("unionId"));
		info.put("unionName", union.getString("unionName"));
		info.put("unionAphorism", union.getString("unionAphorism"));
		info.put("icon", leader == null ? union.getString("icon") : leader.getString("icon"));
		info.put("leaderId", union.getString("customerNo"));
		info.put("nickname", leader == null ? union.getString("nickname") : leader.getString("nickName"));
		info.put("assetRank", union.getString("assetRank"));
		info.put("unionAsset", union.getString("assetRank"));
		info.put("unionYield", group.getString("unionYield"));
		info.put("unionNumber", String.valueOf(members));
		info.put("memberNum", members);
		info.put("appCount", String.valueOf(group.getJSONArray("applications").size()));
		info.put("dealState", group.getString("dealState"));
		JSONObject answer = Answers.ok("");
		answer.put("fansGroupInfo", info);
		return answer;
	}

	/** status 2 成员（成员可看）、1 待审核的申请（团长可看） */
	static JSONObject members(Call call) {
		JSONObject union = UnionOperations.findUnion(call.store, call.param("unionId"));
		if (union == null) {
			return Answers.error(FANS_GROUP_NOT_FOUND, "该粉丝团不存在或已解散");
		}
		boolean applications = "1".equals(call.param("status"));
		if (applications ? !union.getString("customerNo").equals(call.sessionUserId)
				: !union.getJSONArray("members").contains(call.sessionUserId)) {
			return Answers.error(NOT_ALLOWED, applications ? "只有团长可以审核申请" : "加入粉丝团后才能查看成员");
		}
		JSONArray ids = applications ? group(call.store, union.getString("unionId")).getJSONArray("applications")
				: union.getJSONArray("members");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object id : ids) {
			JSONObject p = person(call.store, (String) id);
			JSONObject info = new JSONObject();
			info.put("customerNo", id);
			info.put("nickname", p == null ? "" : p.getString("nickName"));
			info.put("headerImg", p == null ? "" : p.getString("icon"));
			info.put("yield", p == null ? "0.00" : p.getString("balyield"));
			list.add(info);
		}
		JSONObject answer = Answers.ok("");
		answer.put("list", pageByIndex(call, list));
		return answer;
	}

	private static JSONObject memberUnion(Call call, String unionId) {
		JSONObject union = UnionOperations.findUnion(call.store, unionId);
		return union != null && union.getJSONArray("members").contains(call.sessionUserId) ? union : null;
	}

	/** 粉丝团资产：总资产、累计收益、资产结构（成员可看） */
	static JSONObject property(Call call) {
		JSONObject union = memberUnion(call, call.param("unionId"));
		if (union == null) {
			return Answers.error(NOT_ALLOWED, "加入粉丝团后才能查看资产");
		}
		JSONObject group = group(call.store, union.getString("unionId"));
		JSONObject asset = new JSONObject();
		asset.put("unionId", union.getString("unionId"));
		asset.put("unionName", union.getString("unionName"));
		asset.put("assetRank", union.getString("assetRank"));
		asset.put("assetAccumulatedIncome", group.getString("assetAccumulatedIncome"));
		asset.put("assetStructureDatas", group.getJSONArray("assetStructure"));
		JSONObject answer = Answers.ok("");
		answer.put("unionAsset", asset);
		return answer;
	}

	/** 粉丝团持有的基金：sortType 01 按持有金额、02 按持有人数，sortBy 0 降序；没有时返回无数据码 */
	static JSONObject funds(Call call) {
		JSONObject union = memberUnion(call, call.param("unionId"));
		if (union == null) {
			return Answers.error(NOT_ALLOWED, "加入粉丝团后才能查看资产");
		}
		List<JSONObject> funds = new ArrayList<JSONObject>();
		for (Object o : group(call.store, union.getString("unionId")).getJSONArray("funds")) {
			funds.add((JSONObject) o);
		}
		Comparator<JSONObject> order = "02".equals(call.param("sortType"))
				? Comparator.comparingInt((JSONObject f) -> f.getIntValue("holders"))
				: Comparator.comparingDouble((JSONObject f) -> f.getDoubleValue("holdMoney"));
		Collections.sort(funds, "1".equals(call.param("sortBy")) ? order : order.reversed());
		JSONObject answer = funds.isEmpty() ? Answers.error(Answers.EMPTY_DATA, "粉丝团暂未持有基金") : Answers.ok("");
		answer.put("screeningListData", funds);
		return answer;
	}

	/** 成员的交易动态，新的在前（成员可看） */
	static JSONObject tradeDynamics(Call call) {
		JSONObject union = memberUnion(call, call.param("unionId"));
		if (union == null) {
			return Answers.error(NOT_ALLOWED, "加入粉丝团后才能查看交易动态");
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object o : group(call.store, union.getString("unionId")).getJSONArray("tradeDynamics")) {
			list.add(0, topic(call.store, (JSONObject) o, call.sessionUserId));
		}
		JSONObject answer = Answers.ok("");
		answer.put("list", pageByIndex(call, list));
		return answer;
	}

	/** 团长解散粉丝团：所有成员离开 */
	static JSONObject disband(Call call) {
		JSONObject union = UnionOperations.findUnion(call.store, call.param("unionId"));
		if (union == null) {
			return Answers.error(FANS_GROUP_NOT_FOUND, "该粉丝团不存在或已解散");
		}
		if (!union.getString("customerNo").equals(call.sessionUserId) || !isSelf(call, call.param("userID"))) {
			return Answers.error(NOT_ALLOWED, "只有团长可以解散粉丝团");
		}
		for (Object id : union.getJSONArray("members")) {
			UnionOperations.setMembership(call.store.findUser("userID", (String) id), null, false);
		}
		UnionOperations.unions(call.store).remove(union);
		call.store.data.getJSONObject("fansGroups").remove(union.getString("unionId"));
		return Answers.ok("粉丝团已解散");
	}

	/** type 1 同意、2 拒绝待审核的申请人 inviterCustomerNo（团长）；其余类型和对邀请的答复（inviterType 02）交给 UnionOperations */
	static JSONObject memberOperate(Call call) {
		String type = call.param("type");
		if (!"1".equals(type) && !"2".equals(type) || "02".equals(call.param("inviterType"))) {
			return UnionOperations.unionOperate(call);
		}
		JSONObject union = UnionOperations.findUnion(call.store, call.param("unionsID"));
		if (union == null) {
			return Answers.error(FANS_GROUP_NOT_FOUND, "该粉丝团不存在或已解散");
		}
		if (!union.getString("customerNo").equals(call.sessionUserId)) {
			return Answers.error(NOT_ALLOWED, "只有团长可以审核申请");
		}
		String applicant = call.param("inviterCustomerNo");
		if (!group(call.store, union.getString("unionId")).getJSONArray("applications").remove(applicant)) {
			return Answers.error(NOT_FOUND, "该申请已处理");
		}
		if ("2".equals(type)) {
			return Answers.ok("已拒绝该申请");
		}
		if (unionOf(call.store, applicant) != null) {
			return Answers.error(UnionOperations.ALREADY_IN_UNION, "该用户已加入其他粉丝团");
		}
		if (union.getJSONArray("members").size() >= union.getIntValue("limitMemberNum")) {
			return Answers.error(UnionOperations.UNION_FULL, "粉丝团人数已满");
		}
		union.getJSONArray("members").add(applicant);
		UnionOperations.setMembership(call.store.findUser("userID", applicant), union, false);
		return Answers.ok("已同意该申请");
	}

	// ---------- 话题详情 ----------

	/** 话题的评论列表（TopicReviewEntity.comment），与 reviewInfo 同一份数据；没有 commentType 的是评论（Comment） */
	static JSONObject reviews(Call call) {
		JSONObject answer = UnionOperations.comments(call);
		JSONArray comments = new JSONArray();
		for (Object o : (JSONArray) answer.remove("listComment")) {
			JSONObject comment = (JSONObject) ((JSONObject) o).clone();
			if (comment.getString("commentType") == null) {
				comment.put("commentType", "Comment");
			}
			comments.add(comment);
		}
		answer.put("comment", comments);
		return answer;
	}

	/** 话题的点赞列表（TopicPraiseEntity.praises），与 topicPraiseList 同一份数据 */
	static JSONObject praises(Call call) {
		JSONObject answer = UnionOperations.praiseList(call);
		answer.put("praises", answer.remove("listComment"));
		return answer;
	}

	/** 含有该评论的评论列表（公会话题内或 reviews 中），没有时返回null */
	private static JSONArray commentList(Store store, String commentId) {
		List<JSONArray> lists = new ArrayList<JSONArray>();
		for (Object o : store.data.getJSONArray("unionTopics")) {
			lists.add(((JSONObject) o).getJSONArray("comments"));
		}
		JSONObject reviews = store.data.getJSONObject("reviews");
		if (reviews != null) {
			for (Object o : reviews.values()) {
				lists.add((JSONArray) o);
			}
		}
		for (JSONArray list : lists) {
			if (Store.find(list, "commentId", commentId) != null) {
				return list;
			}
		}
		return null;
	}

	/** 回复评论 commentId：回复加在同一话题的评论中 */
	static JSONObject reply(Call call) {
		String content = call.param("content").trim();
		JSONArray list = commentList(call.store, call.param("commentId"));
		if (list == null) {
			return Answers.error(NOT_FOUND, "该评论已删除");
		}
		if (content.length() == 0) {
			return Answers.error(Answers.BAD_PARAMS, "回复内容不能为空");
		}
		JSONObject target = Store.find(list, "commentId", call.param("commentId"));
		JSONObject me = person(call.store, call.sessionUserId);
		JSONObject reply = new JSONObject();
		reply.put("commentId", target.getString("targetId") + "-" + nextId(call.store));
		reply.put("content", content);
		reply.put("createTime", now());
		reply.put("customerNo", call.sessionUserId);
		reply.put("customerName", me.getString("nickName"));
		reply.put("headerImg", me.getString("icon"));
		reply.put("targetId", target.getString("targetId"));
		reply.put("targetType", target.getString("targetType"));
		reply.put("targetCustNo", target.getString("customerNo"));
		reply.put("targetCustName", target.getString("customerName"));
		reply.put("commentType", "Reply");
		list.add(reply);
		return UnionOperations.created("回复成功", reply);
	}

	/** 删除自己的评论（或自己的产品评论话题）；isReply 为删除后我在该话题下是否还有评论 */
	static JSONObject deleteComment(Call call) {
		JSONArray list = commentList(call.store, call.param("commentId"));
		if (list == null) {
			return Answers.error(NOT_FOUND, "该评论已删除");
		}
		JSONObject comment = Store.find(list, "commentId", call.param("commentId"));
		if (!comment.getString("customerNo").equals(call.sessionUserId)) {
			return Answers.error(NOT_ALLOWED, "只能删除自己的评论");
		}
		list.remove(comment);
		JSONObject answer = Answers.ok("评论已删除");
		answer.put("isReply", Store.find(list, "customerNo", call.sessionUserId) != null ? 1 : 0);
		return answer;
	}

	/** 公会话题、达人观点和交易动态中编号为 topicId 的话题，没有时为 null */
	private static JSONObject findTopic(Store store, String topicId) {
		JSONArray topics = new JSONArray(new ArrayList<Object>(store.data.getJSONArray("unionTopics")));
		topics.addAll(store.data.getJSONArray("talentTopics"));
		for (Object g : store.data.getJSONObject("fansGroups").values()) {
			topics.addAll(((JSONObject) g).getJSONArray("tradeDynamics"));
		}
		return Store.find(topics, "topicId", topicId);
	}

	/** 话题浏览数加一 */
	static JSONObject scanCount(Call call) {
		JSONObject topic = findTopic(call.store, call.param("targetId"));
		if (topic == null) {
			return Answers.error(NOT_FOUND, "该话题不存在");
		}
		topic.put("hitNum", topic.getIntValue("hitNum") + 1);
		return Answers.ok("");
	}

	/** 举报话题 targertId：举报人、话题作者、类型 type 和原因 content 记入 topicReports（按话题编号） */
	static JSONObject report(Call call) {
		if (!isSelf(call, call.param("customerNo"))) {
			return Answers.error(NOT_ALLOWED, "只能以自己的身份举报");
		}
		JSONObject topic = findTopic(call.store, call.param("targertId"));
		if (topic == null) {
			return Answers.error(NOT_FOUND, "该话题不存在");
		}
		if (call.param("content").trim().length() == 0) {
			return Answers.error(Answers.BAD_PARAMS, "请选择举报原因");
		}
		JSONObject report = new JSONObject();
		report.put("customerNo", call.sessionUserId);
		report.put("targertNo", topic.getString("customerNo"));
		report.put("type", call.param("type"));
		report.put("content", call.param("content").trim());
		report.put("createTime", now());
		call.store.list("topicReports", topic.getString("topicId")).add(report);
		return Answers.ok("举报成功，我们会尽快处理");
	}

	// ---------- 头头好友 ----------

	/** MyTouFriend / TouFriendSearchInfo 共有的字段；relType 1 已是好友 */
	private static JSONObject friend(Store store, String id, String me) {
		JSONObject p = person(store, id);
		JSONObject info = new JSONObject();
		info.put("customerNo", id);
		info.put("nickname", p.getString("nickName"));
		info.put("icon", p.getString("icon"));
		info.put("grade", "1");
		info.put("leader", String.valueOf("1".equals(p.getString("unionPos"))));
		info.put("unionsID", p.getString("unionId"));
		info.put("unionsName", p.getString("unionName"));
		info.put("signatureContent", p.getString("signature"));
		info.put("relType", store.list("touFriends", me).contains(id) ? "1" : "0");
		return info;
	}

	/** 我的好友（全部，pageIndex/pageSize 0/0）；没有好友时返回无数据码和空列表 */
	static JSONObject friends(Call call) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object id : call.store.list("touFriends", call.sessionUserId)) {
			list.add(friend(call.store, (String) id, call.sessionUserId));
		}
		JSONObject answer = list.isEmpty() ? Answers.error(Answers.EMPTY_DATA, "还没有好友") : Answers.ok("");
		answer.put("customerNo", call.sessionUserId);
		answer.put("listFriendRel", pageByIndex(call, list));
		return answer;
	}

	/** 按昵称（包含）、手机号或用户编号找人，不含自己；没有结果时返回无数据码和提示 */
	static JSONObject searchFriends(Call call) {
		String keyword = call.param("searchCode").trim();
		String me = call.param("customerNo");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (String id : everyone(call.store)) {
			JSONObject user = call.store.findUser("userID", id);
			JSONObject p = person(call.store, id);
			if (!id.equals(me) && keyword.length() > 0 && (p.getString("nickName").contains(keyword) || id.equals(keyword)
					|| (user != null && keyword.equals(user.getString("mobile"))))) {
				list.add(friend(call.store, id, me));
			}
		}
		JSONObject answer = list.isEmpty() ? Answers.error(Answers.EMPTY_DATA, "没有找到该用户") : Answers.ok("");
		answer.put("listFriendRel", pageByIndex(call, list));
		return answer;
	}

	/** 请求加 customerNoF 为好友：对方的新朋友列表中出现一条 */
	static JSONObject addFriend(Call call) {
		String me = call.param("customerNo");
		String other = call.param("customerNoF");
		if (!isSelf(call, me)) {
			return Answers.error(NOT_ALLOWED, "只能以自己的身份加好友");
		}
		if (person(call.store, other) == null || other.equals(me)) {
			return Answers.error(NOT_FOUND, "该用户不存在");
		}
		if (call.store.list("touFriends", me).contains(other)) {
			return Answers.error(ALREADY_FRIENDS, "你们已经是好友了");
		}
		JSONArray requests = call.store.list("friendRequests", other);
		if (Store.find(requests, "customerNo", me) != null) {
			return Answers.error(REQUEST_PENDING, "已发送过好友请求，请等待对方同意");
		}
		JSONObject request = new JSONObject();
		request.put("subscribeId", nextId(call.store));
		request.put("customerNo", me);
		request.put("createTime", now());
		request.put("remark", call.param("remark"));
		requests.add(request);
		return Answers.ok("好友请求已发送");
	}
}

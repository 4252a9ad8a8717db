// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 个人中心类操作：我的基金持仓、个人主页（资料、日志）、备注名、头像、昵称/签名/持仓可见范围、发布话题、
 * 购买时可用/不可用的优惠券、修改登录密码和交易密码。
 * 数据：users 上的 signature、headerimg、setType；seed.json 的 remarkNames（查看者编号 → 对方编号 → 备注名）；
 * 日志（话题类型04）存在 talentTopics，公会话题（03）存在 unionTopics；持仓取 fundHoldings、ebaoHoldings，
 * 优惠券取 fundCoupons（与 ProductOperations 同一规则：基金代码相同或基金类型在 c_fundType 内即可用）。
 */
final class PersonOperations {

	static final String NOT_ALLOWED = "0103";
	static final String NOT_FOUND = "0104";

	private PersonOperations() {
	}

	static void register(StubServer server) {
		server.register("personProduct", true, PersonOperations::holdings);
		server.register("userBaseInfo", false, PersonOperations::baseInfo);
		server.register("personTopicInfo", false, PersonOperations::topics);
		server.register("addUpdateRemarkName", true, PersonOperations::remark);
		server.register("personalIcon", true, PersonOperations::icon);
		server.register("personUploadPhoto", true, PersonOperations::photo);
		server.register("setPersonBaseInfo", true, PersonOperations::setBaseInfo);
		server.register("topicPubInfo", true, PersonOperations::publish);
		server.register("couponsUseCanOrNot", true, PersonOperations::coupons);
		server.register("changPassword", true, PersonOperations::changePassword);
	}

	// ---------- 持仓 ----------

	/** 我的基金持仓（PersonProductInfo）：持有金额来自 fundHoldings，易宝（10000）来自 ebaoHoldings */
	static JSONObject holdings(Call call) {
		JSONObject user = call.self("userID");
		if (user == null) {
			return Answers.expired();
		}
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		JSONArray list = new JSONArray();
		BigDecimal total = BigDecimal.ZERO;
		JSONObject own = call.store.data.getJSONObject("fundHoldings").getJSONObject(user.getString("userID"));
		for (String code : own == null ? new ArrayList<String>() : new ArrayList<String>(own.keySet())) {
			BigDecimal money = new BigDecimal(own.getString(code));
			JSONObject fund = ProductOperations.fund(call.store, code);
			if (fund == null || money.signum() <= 0) {
				continue;
			}
			String shares = money.divide(new BigDecimal(fund.getString("currentValue")), 2, RoundingMode.DOWN).toPlainString();
			list.add(product(code, fund.getString("fundName"), fund.getString("fundTypeKey"), fund.getString("fundOperability"),
					shares, money.toPlainString(), "0"));
			total = total.add(money);
		}
		JSONObject ebao = call.store.data.getJSONObject("ebaoHoldings").getJSONObject(user.getString("userID"));
		if (ebao != null && new BigDecimal(ebao.getString("vol")).signum() > 0) {
			list.add(product("10000", "投投易宝", "2", "22,24", ebao.getString("vol"), ebao.getString("vol"), ebao.getString("isRate")));
			total = total.add(new BigDecimal(ebao.getString("vol")));
		}
		JSONObject answer = Answers.ok("");
		answer.put("list", list);
		answer.put("holds", total.toPlainString());
		answer.put("yestincome", "0.00");
		answer.put("floatprofit", "0.00");
		JSONArray types = new JSONArray();
		for (String type : new String[] { "货币基金", "非货币基金" }) {
			JSONObject item = new JSONObject();
			item.put("fundType", type);
			item.put("fundDate", date);
			types.add(item);
		}
		answer.put("fundTypeList", types);
		return answer;
	}

	private static JSONObject product(String code, String name, String type, String operability, String shares, String value,
			String isRate) {
		JSONObject item = new JSONObject();
		item.put("proId", code);
		item.put("proName", name);
		item.put("fundType", type);
		item.put("fundOperability", operability);
		item.put("shareHold", shares);
		item.put("availablevol", shares);
		item.put("fundMarketValue", value);
		item.put("fundposition", "0.00");
		item.put("isRate", isRate);
		return item;
	}

	// ---------- 个人主页 ----------

	private static JSONObject remarks(Store store, String viewer) {
		return store.entry("remarkNames", viewer, "{}");
	}

	/** 用户资料（UserBaseInfo）：userID 为被查看的人，customerNoF 为查看者（看自己时为空） */
	static JSONObject baseInfo(Call call) {
		String target = call.param("userID");
		String viewer = call.param("customerNoF");
		JSONObject person = TalentOperations.person(call.store, target);
		if (person == null) {
			return Answers.error(NOT_FOUND, "该用户不存在");
		}
		JSONObject user = call.store.findUser("userID", target);
		boolean subscribed = Store.find(call.store.readList("subscriptions", viewer), "customerNo", target) != null;
		boolean talent = Store.find(call.store.data.getJSONArray("talents"), "customerNo", target) != null;
		JSONObject answer = Answers.ok("");
		answer.put("nickName", person.getString("nickName"));
		answer.put("remarkName", viewer.length() == 0 ? "" : remarks(call.store, viewer).getString(target));
		answer.put("unionId", person.getString("unionId"));
		answer.put("unionName", person.getString("unionName"));
		answer.put("leader", "1".equals(person.getString("unionPos")));
		answer.put("signature", user != null && user.containsKey("signature") ? user.getString("signature") : person.getString("signature"));
		answer.put("headerimg", user != null && user.containsKey("headerimg") ? user.getString("headerimg") : person.getString("icon"));
		answer.put("open", user != null && "true".equals(user.getJSONObject("properties").getString("isOpen")));
		answer.put("isSubscribe", subscribed ? "1" : "0");
		answer.put("moods", String.valueOf(person.get("moods")));
		answer.put("yield", person.getString("balyield"));
		answer.put("dapeople", talent);
		answer.put("setType", setType(user));
		return answer;
	}

	/** 用户选择的持仓可见范围（1全部可见 2朋友可见 3全部隐藏），没有选过（或不是用户）时为1 */
	static String setType(JSONObject user) {
		return user != null && user.containsKey("setType") ? user.getString("setType") : "1";
	}

	/** 个人主页的日志（TopicInfo，talentTopics 中该用户的），新的在前；pageIndex/pageSize 分页 */
	static JSONObject topics(Call call) {
		String author = call.param("customerNo");
		String viewer = call.param("custNo");
		JSONObject person = TalentOperations.person(call.store, author);
		List<JSONObject> own = new ArrayList<JSONObject>();
		for (Object o : call.store.data.getJSONArray("talentTopics")) {
			if (((JSONObject) o).getString("customerNo").equals(author)) {
				own.add((JSONObject) o);
			}
		}
		Collections.sort(own, Comparator.comparing((JSONObject t) -> t.getString("date")).reversed());
		JSONArray list = new JSONArray();
		for (Object topic : call.page(own, "pageIndex", "pageSize")) {
			list.add(topicInfo(call.store, (JSONObject) topic, person, viewer));
		}
		JSONObject answer = Answers.ok("");
		answer.put("customerNo", author);
		answer.put("list", list);
		return answer;
	}

	private static JSONObject topicInfo(Store store, JSONObject topic, JSONObject author, String viewer) {
		JSONArray praisers = store.readList("praises", topic.getString("topicId"));
		JSONArray comments = store.readList("reviews", topic.getString("topicId"));
		boolean replied = Store.find(comments, "customerNo", viewer) != null;
		JSONObject info = new JSONObject();
		info.put("topicId", topic.getString("topicId"));
		info.put("customerNo", topic.getString("customerNo"));
		info.put("nickname", author == null ? "" : author.getString("nickName"));
		info.put("icon", author == null ? "" : author.getString("icon"));
		info.put("leader", author != null && "1".equals(author.getString("unionPos")));
		info.put("unionId", author == null ? "" : author.getString("unionId"));
		info.put("unionName", author == null ? "" : author.getString("unionName"));
		info.put("topicContent", topic.getString("content"));
		info.put("topicCreateTime", topic.getString("date"));
		info.put("topicType", "04");
		info.put("hitNum", topic.getIntValue("hitNum"));
		info.put("quoteId", "");
		info.put("quoteType", topic.getString("quoteType"));
		info.put("praiseCount", praisers.contains(viewer) ? 1 : 0);
		info.put("replyCount", replied ? 1 : 0);
		info.put("topicPraiseCount", String.valueOf(praisers.size()));
		info.put("topicReplyCount", String.valueOf(comments.size()));
		return info;
	}

	/** 给 customerNoF 设备注名（空白即清除） */
	static JSONObject remark(Call call) {
		if (call.self("customerNo") == null) {
			return Answers.expired();
		}
		String target = call.param("customerNoF");
		if (TalentOperations.person(call.store, target) == null) {
			return Answers.error(NOT_FOUND, "该用户不存在");
		}
		String name = call.param("remarkName").trim();
		if (name.length() == 0) {
			remarks(call.store, call.sessionUserId).remove(target);
			return Answers.ok("备注已清除");
		}
		remarks(call.store, call.sessionUserId).put(target, name);
		return Answers.ok("备注修改成功");
	}

	// ---------- 编辑资料 ----------

	/** 选用内置头像：property 为头像文件名 */
	static JSONObject icon(Call call) {
		JSONObject user = call.self("customerID");
		if (user == null) {
			return Answers.expired();
		}
		String property = call.param("property");
		if (!property.matches("[a-z]+_\\d+\\.png")) {
			return Answers.error(Answers.BAD_PARAMS, "头像不存在");
		}
		user.put("headerimg", property);
		return Answers.ok("头像修改成功");
	}

	/** 上传照片作头像：headerImg 为图片数据，headerProperty 为格式 */
	static JSONObject photo(Call call) {
		JSONObject user = call.self("customerID");
		if (user == null) {
			return Answers.expired();
		}
		if (call.param("headerImg").length() == 0) {
			return Answers.error(Answers.BAD_PARAMS, "图片为空");
		}
		user.put("headerImgData", call.param("headerImg"));
		user.put("headerimg", "photo_" + user.getString("userID") + "." + call.param("headerProperty"));
		return Answers.ok("头像上传成功");
	}

	/** 修改个人资料：sex、address、setType（1全部可见 2朋友可见 3全部隐藏）、nickName、signature，只改送来的非空项 */
	static JSONObject setBaseInfo(Call call) {
		JSONObject user = call.self("userID");
		if (user == null) {
			return Answers.expired();
		}
		String setType = call.param("setType");
		if (setType.length() > 0 && !setType.matches("[123]")) {
			return Answers.error(Answers.BAD_PARAMS, "可见范围不正确");
		}
		String nickName = call.param("nickName").trim();
		if (nickName.length() > 0) {
			JSONObject other = call.store.findUser("nickName", nickName);
			if (other != null && other != user) {
				return Answers.error(Answers.NICKNAME_TAKEN, "该昵称已被使用");
			}
			user.put("nickName", nickName);
		}
		if (call.params.containsKey("signature")) {
			user.put("signature", call.param("signature"));
		}
		for (String key : new String[] { "sex", "address", "setType" }) {
			if (call.param(key).length() > 0) {
				user.put(key, call.param(key));
			}
		}
		return Answers.ok("修改成功");
	}

	// ---------- 发布话题 ----------

	/** 发布话题：topicType 04 个人日志（talentTopics），03 公会话题（发到本人所在公会的 unionTopics） */
	static JSONObject publish(Call call) {
		JSONObject user = call.self("customerNo");
		if (user == null) {
			return Answers.expired();
		}
		String content = call.param("content");
		if (content.trim().length() == 0) {
			return Answers.error(Answers.BAD_PARAMS, "内容不能为空");
		}
		String id = user.getString("userID");
		JSONObject topic = new JSONObject();
		long seq = call.store.data.getLongValue("personTopicSeq") + 1;
		call.store.data.put("personTopicSeq", seq);
		topic.put("topicId", String.valueOf(33000000 + seq));
		topic.put("customerNo", id);
		topic.put("content", content);
		topic.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		topic.put("hitNum", 0);
		topic.put("quoteType", call.param("quoteType"));
		topic.put("quoteContent", call.param("quoteContent"));
		String type = call.param("topicType");
		if ("04".equals(type)) {
			call.store.data.getJSONArray("talentTopics").add(topic);
		} else if ("03".equals(type)) {
			String unionId = user.getJSONObject("properties").getString("getUnionID");
			if (unionId == null || unionId.length() == 0) {
				return Answers.error(NOT_ALLOWED, "请先加入公会");
			}
			topic.put("unionId", unionId);
			topic.put("nickname", user.getString("nickName"));
			topic.put("headerimg", user.containsKey("headerimg") ? user.getString("headerimg") : "");
			topic.put("isTop", 0);
			topic.put("praisers", new JSONArray());
			topic.put("comments", new JSONArray());
			call.store.data.getJSONArray("unionTopics").add(topic);
		} else {
			return Answers.error(Answers.BAD_PARAMS, "不支持的话题类型：" + type);
		}
		JSONObject answer = topicInfo(call.store, topic, TalentOperations.person(call.store, id), id);
		answer.put("topicType", type);
		answer.putAll(Answers.ok("发布成功"));
		return answer;
	}

	// ---------- 购买时选优惠券 ----------

	/** isUse 1 可用于该基金的优惠券，0 不可用的；没有时为无数据码 */
	static JSONObject coupons(Call call) {
		JSONObject user = call.store.findUser("mobile", call.param("mobileNo"));
		if (user == null || !user.getString("userID").equals(call.sessionUserId)) {
			return Answers.expired();
		}
		boolean usable = "1".equals(call.param("isUse"));
		JSONArray list = new JSONArray();
		for (Object o : call.store.readList("fundCoupons", call.sessionUserId)) {
			JSONObject coupon = (JSONObject) o;
			if (ProductOperations.couponFits(call, coupon) == usable) {
				list.add(coupon);
			}
		}
		JSONObject answer = list.isEmpty() ? Answers.error(Answers.EMPTY_DATA, "暂无优惠券") : Answers.ok("");
		answer.put("couponsList", list);
		return answer;
	}

	// ---------- 修改密码 ----------

	/** pwdType 0 登录密码（loginPass）、1 交易密码（transPwd）；password 为原密码、property 为新密码，都是App加密后的形式 */
	static JSONObject changePassword(Call call) {
		JSONObject user = call.self("userID");
		if (user == null) {
			return Answers.expired();
		}
		String field = "1".equals(call.param("pwdType")) ? "transPwd" : "loginPass";
		String current = user.getString(field);
		if (current == null || current.length() == 0) {
			return Answers.error(CombinationOperations.TRANS_PWD_NOT_SET, "请先设置交易密码");
		}
		if (!current.equals(call.param("password"))) {
			return "transPwd".equals(field) ? Answers.error(CombinationOperations.TRANS_PWD_WRONG, "原交易密码错误")
					: Answers.error(Answers.WRONG_PASSWORD, "原密码错误");
		}
		if (call.param("property").length() == 0) {
			return Answers.error(Answers.BAD_PARAMS, "新密码不能为空");
		}
		user.put(field, call.param("property"));
		return Answers.ok("密码修改成功");
	}
}

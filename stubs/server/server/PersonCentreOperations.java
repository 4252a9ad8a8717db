// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人中心的操作：优惠券（列表、明细、加息券使用）、头豆（余额、明细、兑换）、设置交易密码、
 * 意见反馈、活动中心、摇红包。
 * 数据取自 seed.json 的 userCoupons、touTouCoins、feedbacks、activities、activityReads、shakeBonus；
 * 加息券用后记入 interestCoupons（CombinationOperations 的加息收益读它），可加息的持仓取自 fundHoldings。
 */
final class PersonCentreOperations {

	static final String COUPON_NOT_USABLE = "0301";
	static final String COINS_NOT_ENOUGH = "0302";

	private PersonCentreOperations() {
	}

	static void register(StubServer server) {
		server.register("userCouponsList", true, PersonCentreOperations::couponsList);
		server.register("couponsDetail", true, PersonCentreOperations::couponDetail);
		server.register("couponInterestFundList", true, PersonCentreOperations::interestFunds);
		server.register("couponInterestUseConfirm", true, PersonCentreOperations::interestUseConfirm);
		server.register("couponInterestUse", true, PersonCentreOperations::interestUse);
		server.register("touTouCurrency", true, PersonCentreOperations::coins);
		server.register("touTouCurrencyDetails", true, PersonCentreOperations::coinDetails);
		server.register("touTouCurrencyConvert", true, PersonCentreOperations::convertCoins);
		server.register("createTradePassword", true, PersonCentreOperations::createTradePassword);
		server.register("feedback", false, PersonCentreOperations::feedback);
		server.register("activitiesList", false, PersonCentreOperations::activities);
		server.register("updateNewsActivities", false, PersonCentreOperations::markActivitiesRead);
		server.register("isShakeBonusTime", false, PersonCentreOperations::shakeTime);
		server.register("shakeBonusDoing", true, PersonCentreOperations::shake);
	}

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** 取一页（页码从1起；条数为0时取全部） */
	private static List<?> page(List<?> all, int index, int size) {
		return size <= 0 ? all : Call.page(all, index, size);
	}

	private static JSONObject user(Call call) {
		return call.store.findUser("userID", call.sessionUserId);
	}

	// ---------------------------------------------------------------- 优惠券

	/** 登录用户的优惠券（按手机号取，须与会话用户相同） */
	private static JSONArray coupons(Call call) {
		return call.store.list("userCoupons", call.sessionUserId);
	}

	private static JSONObject coupon(Call call, String id) {
		return Store.find(coupons(call), "id", id);
	}

	/** 优惠券列表：couponsType 0 全部、1 0费率券、2 红利券、4 加息券（c_type 3）、3 对应 c_type 4；timeType 1/2/3 近1/3/6月，4 全部 */
	static JSONObject couponsList(Call call) {
		JSONObject me = user(call);
		if (me == null || !me.getString("mobile").equals(call.param("mobileNo"))) {
			return Answers.error(Answers.BAD_PARAMS, "手机号与登录用户不符");
		}
		String type = call.param("couponsType");
		String cType = "4".equals(type) ? "3" : "3".equals(type) ? "4" : type;
		int months = new int[] { 0, 1, 3, 6, 0 }[Math.max(0, Math.min(4, call.number("timeType", 4)))];
		Calendar since = Calendar.getInstance();
		since.add(Calendar.MONTH, -months);
		String from = format("yyyy-MM-dd", since.getTime());
		JSONArray list = new JSONArray();
		for (Object o : coupons(call)) {
			JSONObject c = (JSONObject) o;
			if ((cType.length() == 0 || "0".equals(cType) || cType.equals(c.getString("c_type")))
					&& (months == 0 || c.getString("c_effectBeginTime").compareTo(from) >= 0)) {
				list.add(c);
			}
		}
		JSONObject answer = Answers.ok("");
		answer.put("couponsList", list);
		return answer;
	}

	/** 已使用优惠券的使用明细 */
	static JSONObject couponDetail(Call call) {
		JSONObject c = coupon(call, call.param("couponsId"));
		if (c == null || c.getJSONObject("usage") == null) {
			return Answers.error(COUPON_NOT_USABLE, "该优惠券没有使用记录");
		}
		JSONObject detail = (JSONObject) c.getJSONObject("usage").clone();
		detail.put("id", c.getString("id"));
		detail.put("c_type", c.getString("c_type"));
		JSONObject answer = Answers.ok("");
		answer.put("couponsDetail", detail);
		return answer;
	}

	/** 有效的加息券（类型3、状态1），否则为 null */
	private static JSONObject interestCoupon(Call call) {
		JSONObject c = coupon(call, call.param("couponsId"));
		return c != null && "3".equals(c.getString("c_type")) && "1".equals(c.getString("u_status")) ? c : null;
	}

	/** 可加息的持仓：c_fundCode 指定基金，或 c_fundType（逗号分隔）含基金类型；avaShare 为持仓金额 */
	static JSONObject interestFunds(Call call) {
		JSONArray positions = new JSONArray();
		JSONObject holdings = call.store.section("fundHoldings").getJSONObject(call.sessionUserId);
		String code = call.param("fundCode");
		List<String> types = new ArrayList<String>();
		for (String t : call.param("fundType").split(",")) {
			if (t.trim().length() > 0) {
				types.add(t.trim());
			}
		}
		if (holdings != null) {
			for (String fundCode : holdings.keySet()) {
				JSONObject fund = ProductOperations.fund(call.store, fundCode);
				if (fund != null && (code.length() == 0 || code.equals(fundCode))
						&& (types.isEmpty() || types.contains(fund.getString("fundTypeKey")))) {
					JSONObject p = new JSONObject();
					p.put("fundCode", fundCode);
					p.put("fundName", fund.getString("fundName"));
					p.put("avaShare", holdings.getString(fundCode));
					positions.add(p);
				}
			}
		}
		JSONObject answer = Answers.ok(positions.isEmpty() ? "您暂无可使用该加息券的持仓基金" : "");
		answer.put("positionList", positions);
		return answer;
	}

	private static String interestShare(JSONObject c, String share) {
		BigDecimal quota = new BigDecimal(c.getIntValue("c_rebateQuota"));
		BigDecimal held = new BigDecimal(share.length() == 0 ? "0" : share);
		return held.min(quota).setScale(2).toPlainString();
	}

	/** 加息确认（预览）：加息额度为持仓与最高额度中的较小者 */
	static JSONObject interestUseConfirm(Call call) {
		JSONObject c = interestCoupon(call);
		JSONObject fund = ProductOperations.fund(call.store, call.param("fundCode"));
		if (c == null || fund == null) {
			return Answers.error(COUPON_NOT_USABLE, "该加息券不可使用");
		}
		JSONObject detail = new JSONObject();
		detail.put("fundCode", fund.getString("fundCode"));
		detail.put("fundName", fund.getString("fundName"));
		detail.put("r_proportion", c.getDoubleValue("r_proportion"));
		detail.put("r_share", interestShare(c, call.param("share")));
		detail.put("c_rrDay", c.getIntValue("c_rrDay"));
		JSONObject answer = Answers.ok("");
		answer.put("couponsDetail", detail);
		return answer;
	}

	/** 使用加息券：券变为已使用，加息记录记入 interestCoupons（其 couponsId 即券的 rr_roll_id） */
	static JSONObject interestUse(Call call) {
		JSONObject c = interestCoupon(call);
		JSONObject fund = ProductOperations.fund(call.store, call.param("fundCode"));
		JSONObject holdings = call.store.section("fundHoldings").getJSONObject(call.sessionUserId);
		if (c == null || fund == null || holdings == null || !holdings.containsKey(fund.getString("fundCode"))) {
			return Answers.error(COUPON_NOT_USABLE, "该加息券不可使用");
		}
		Calendar end = Calendar.getInstance();
		end.add(Calendar.DAY_OF_MONTH, c.getIntValue("c_rrDay"));
		JSONObject roll = new JSONObject();
		roll.put("couponsId", "R" + c.getString("id"));
		roll.put("fundCode", fund.getString("fundCode"));
		roll.put("fundName", fund.getString("fundName"));
		roll.put("rr_share", interestShare(c, call.param("share")));
		roll.put("rr_beginTime", format("yyyy-MM-dd", new Date()));
		roll.put("rr_endTime", format("yyyy-MM-dd", end.getTime()));
		roll.put("earnings", new JSONArray());
		call.store.list("interestCoupons", call.sessionUserId).add(roll);
		c.put("u_status", "2");
		c.put("fundCode", roll.getString("fundCode"));
		c.put("rr_roll_id", roll.getString("couponsId"));
		JSONObject answer = Answers.ok("加息成功");
		answer.put("fundName", roll.getString("fundName"));
		answer.put("rr_beginTime", roll.getString("rr_beginTime"));
		answer.put("rr_endTime", roll.getString("rr_endTime"));
		return answer;
	}

	// ---------------------------------------------------------------- 头豆

	static JSONObject coinAccount(Store store, String userId) {
		return store.entry("touTouCoins", userId, "{\"useSum\":0,\"totalSum\":0,\"details\":[]}");
	}

	/** 记一笔头豆明细（新的在前）：opType 1 收入、2 转换；opStatus 1 成功、2 失败、3 处理中 */
	private static void addCoinDetail(JSONObject account, String opType, String content, int sum, String status) {
		JSONArray details = account.getJSONArray("details");
		JSONObject d = new JSONObject();
		d.put("mid", details.size() + 1);
		d.put("opType", opType);
		d.put("opTypeContent", content);
		d.put("converttmSum", sum);
		d.put("opTime", format("yyyy-MM-dd HH:mm:ss", new Date()));
		d.put("fundDate", format("yyyy-MM-dd", new Date()));
		d.put("opStatus", status);
		details.add(0, d);
	}

	private static boolean isSelf(Call call) {
		return call.param("customerNo").equals(call.sessionUserId);
	}

	static JSONObject coins(Call call) {
		if (!isSelf(call)) {
			return Answers.error(Answers.BAD_PARAMS, "只能查询自己的头豆");
		}
		JSONObject account = coinAccount(call.store, call.sessionUserId);
		JSONObject answer = Answers.ok("");
		answer.put("useSum", account.getIntValue("useSum"));
		answer.put("totalSum", account.getIntValue("totalSum"));
		return answer;
	}

	/** 头豆明细，分页（pageIndex/pageSize）；没有数据时为无数据码 */
	static JSONObject coinDetails(Call call) {
		if (!isSelf(call)) {
			return Answers.error(Answers.BAD_PARAMS, "只能查询自己的头豆");
		}
		List<?> page = page(coinAccount(call.store, call.sessionUserId).getJSONArray("details"),
				call.number("pageIndex", 1), call.number("pageSize", 15));
		JSONObject answer = page.isEmpty() ? Answers.error(Answers.EMPTY_DATA, "暂无头豆明细") : Answers.ok("");
		answer.put("opInfoList", page);
		return answer;
	}

	/** 头豆兑换佣金宝：100头豆兑1元，扣减可用头豆，明细记一笔处理中的转换 */
	static JSONObject convertCoins(Call call) {
		if (!isSelf(call)) {
			return Answers.error(Answers.BAD_PARAMS, "只能兑换自己的头豆");
		}
		int num = call.number("convertNum", 0);
		JSONObject account = coinAccount(call.store, call.sessionUserId);
		if (num <= 0) {
			return Answers.error(Answers.BAD_PARAMS, "请输入兑换数量");
		}
		if (num > account.getIntValue("useSum")) {
			return Answers.error(COINS_NOT_ENOUGH, "可用头豆不足");
		}
		account.put("useSum", account.getIntValue("useSum") - num);
		addCoinDetail(account, "2", "兑换佣金宝", num, "3");
		Calendar arrival = Calendar.getInstance();
		arrival.add(Calendar.DAY_OF_MONTH, 2);
		JSONObject answer = Answers.ok("兑换申请已提交");
		answer.put("applicationNo", "TT" + format("yyyyMMddHHmmss", new Date()) + account.getJSONArray("details").size());
		answer.put("applyMoney", new BigDecimal(num).movePointLeft(2).setScale(2).toPlainString());
		answer.put("payStatus", "0");
		answer.put("payWay", "1");
		answer.put("predictIncomTime", format("yyyy-MM-dd", arrival.getTime()));
		return answer;
	}

	// ---------------------------------------------------------------- 密码

	/** 设置（或经短信验证后重设）交易密码（已加密）：绑定手机须先通过短信验证码校验（smsType 4） */
	static JSONObject createTradePassword(Call call) {
		JSONObject user = user(call);
		if (user == null || !call.param("customerNo").equals(call.sessionUserId) || call.param("transPwd").length() == 0) {
			return Answers.error(Answers.BAD_PARAMS, "参数错误");
		}
		if (!call.store.isMobileVerified(user.getString("mobile"))) {
			return Answers.error(Answers.MOBILE_NOT_VERIFIED, "请先验证手机号");
		}
		user.put("transPwd", call.param("transPwd"));
		user.getJSONObject("properties").put("isTransPwd", "1");
		return Answers.ok("交易密码设置成功");
	}

	// ---------------------------------------------------------------- 反馈、活动

	/** 意见反馈：内容不能为空白 */
	static JSONObject feedback(Call call) {
		if (call.param("feedback").trim().length() == 0) {
			return Answers.error(Answers.BAD_PARAMS, "反馈内容不能为空");
		}
		JSONObject item = new JSONObject();
		item.put("userid", call.param("userid"));
		item.put("nickname", call.param("nickname"));
		item.put("mobileno", call.param("mobileno"));
		item.put("feedback", call.param("feedback"));
		item.put("type", call.param("type"));
		item.put("time", format("yyyy-MM-dd HH:mm:ss", new Date()));
		JSONArray feedbacks = call.store.data.getJSONArray("feedbacks");
		if (feedbacks == null) {
			feedbacks = new JSONArray();
			call.store.data.put("feedbacks", feedbacks);
		}
		feedbacks.add(item);
		return Answers.ok("感谢您的反馈");
	}

	/** 活动列表（startPage/pageRows），isRead 按会话用户已读的活动 */
	static JSONObject activities(Call call) {
		JSONArray read = call.sessionUserId == null ? new JSONArray() : call.store.list("activityReads", call.sessionUserId);
		JSONArray list = new JSONArray();
		for (Object o : page(call.store.data.getJSONArray("activities"), call.number("startPage", 1), call.number("pageRows", 15))) {
			JSONObject item = (JSONObject) ((JSONObject) o).clone();
			item.put("isRead", read.contains(item.getString("eventId")) ? "1" : "0");
			list.add(item);
		}
		JSONObject answer = Answers.ok("");
		answer.put("list", list);
		return answer;
	}

	/** 该用户未读的活动数 */
	static int unreadActivities(Store store, String userId) {
		JSONArray read = store.readList("activityReads", userId);
		int unread = 0;
		for (Object o : store.data.getJSONArray("activities")) {
			unread += read.contains(((JSONObject) o).getString("eventId")) ? 0 : 1;
		}
		return unread;
	}

	/** 标记活动已读：eventId 为逗号分隔的编号；未登录（userID 为空）时不记录 */
	static JSONObject markActivitiesRead(Call call) {
		String userId = call.param("userID");
		if (userId.length() > 0 && userId.equals(call.sessionUserId)) {
			JSONArray read = call.store.list("activityReads", userId);
			for (String id : call.param("eventId").split(",")) {
				if (id.length() > 0 && !read.contains(id)) {
					read.add(id);
				}
			}
		}
		return Answers.ok("");
	}

	// ---------------------------------------------------------------- 摇红包

	private static JSONObject shakeResult(String code, String redPaperTime) {
		JSONObject answer = Answers.ok("");
		answer.put("code", code);
		answer.put("redPaperTime", redPaperTime);
		return answer;
	}

	/** 红包活动未开始 → 9990（带红包时间）；会话用户机会已用完 → 9991；否则 0000 */
	static JSONObject shakeTime(Call call) {
		JSONObject bonus = call.store.section("shakeBonus");
		if (!bonus.getBooleanValue("open")) {
			return shakeResult("9990", bonus.getString("redPaperTime"));
		}
		if (call.sessionUserId != null && used(bonus, call.sessionUserId) >= bonus.getIntValue("chancesPerUser")) {
			return shakeResult("9991", bonus.getString("redPaperTime"));
		}
		return shakeResult("0000", bonus.getString("redPaperTime"));
	}

	private static int used(JSONObject bonus, String userId) {
		JSONObject used = bonus.getJSONObject("used");
		return used == null ? 0 : used.getIntValue(userId);
	}

	/** 摇一次：用掉一次机会，取下一个红包（头豆数，0 为没摇中→9993）；摇中的头豆记入头豆账户 */
	static JSONObject shake(Call call) {
		JSONObject bonus = call.store.section("shakeBonus");
		String time = bonus.getString("redPaperTime");
		if (!isSelf(call)) {
			return Answers.error(Answers.BAD_PARAMS, "参数错误");
		}
		if (!bonus.getBooleanValue("open")) {
			return shakeResult("9990", time);
		}
		int used = used(bonus, call.sessionUserId);
		if (used >= bonus.getIntValue("chancesPerUser")) {
			return shakeResult("9991", time);
		}
		JSONArray packets = bonus.getJSONArray("packets");
		if (packets == null || packets.isEmpty()) {
			return shakeResult("9992", time);
		}
		if (bonus.getJSONObject("used") == null) {
			bonus.put("used", new JSONObject());
		}
		bonus.getJSONObject("used").put(call.sessionUserId, used + 1);
		long money = packets.getLongValue(0);
		packets.remove(0);
		if (money == 0) {
			return shakeResult("9993", time);
		}
		JSONObject account = coinAccount(call.store, call.sessionUserId);
		account.put("useSum", account.getIntValue("useSum") + (int) money);
		account.put("totalSum", account.getIntValue("totalSum") + (int) money);
		addCoinDetail(account, "1", "摇红包", (int) money, "1");
		JSONObject answer = shakeResult("0000", time);
		answer.put("redPacketMoney", money);
		return answer;
	}
}

// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.BiFunction;

/**
 * 基金产品类操作：基金详情与自选、基金超市筛选、走势、历史净值/收益、阶段涨幅、分红、十大重仓、资产配置、
 * 投资策略、基金公司、投资热点、搜索字典、产品评论数与热门评论、申购/赎回信息、可用优惠券数、申购、赎回。
 * 数据取自 seed.json 的 funds（每只基金带 history、dividends、stocks、assetsProportion、strategy）、fundCompanies、
 * investHots、fundSearchVersion、optionalFunds（用户编号 → 自选基金代码）、fundHoldings（用户编号 → 基金代码 → 持有金额）、
 * fundCoupons；产品评论在 reviews（与话题评论共用，见 UnionOperations）。申购、赎回同时改 fundAssets 和 tradeRecords。
 */
final class ProductOperations {

	static final String FUND_NOT_FOUND = "2101";
	static final String NOT_HOLDING = "2102";
	static final String TRADE_REFUSED = "2103";

	private ProductOperations() {
	}

	static void register(StubServer server) {
		server.register("productDetailInfo", false, onFund(ProductOperations::detail));
		server.register("screeningInfos", false, ProductOperations::screening);
		server.register("newMarkNetData", false, onFund(ProductOperations::netValueTrend));
		server.register("markNetData", false, onFund(ProductOperations::netValueTrend));
		server.register("accumulativeProfitTrendData", false, onFund(ProductOperations::yieldTrend));
		server.register("historyValue", false, onFund((call, fund) -> history(call, fund, "totalNetval")));
		server.register("historyProfit", false, onFund((call, fund) -> history(call, fund, "totalRate")));
		server.register("fundStageGrowth", false, onFund(ProductOperations::stageGrowth));
		server.register("fundDividentDetail", false, onFund((call, fund) -> fundPart(fund, "dividends", "dividendInfo")));
		server.register("tenShigekura", false, onFund((call, fund) -> fundPart(fund, "stocks", "stockPosition")));
		server.register("fundPropertyStructureData", false, onFund((call, fund) -> fundPart(fund, "assetsProportion", "assetsProportion")));
		server.register("investStrategyInfos", false, onFund((call, fund) -> fundPart(fund, "strategy", "investData")));
		server.register("companyInfo", false, ProductOperations::company);
		server.register("companyFund", false, ProductOperations::companyFunds);
		server.register("investmentHot", false, ProductOperations::investmentHots);
		server.register("hotInvestFundList", false, ProductOperations::hotFunds);
		server.register("fundSearchRecommend", false, ProductOperations::searchDictionary);
		server.register("productCommentCount", false, ProductOperations::commentCount);
		server.register("fundHotUserReview", false, ProductOperations::hotReviews);
		server.register("productApplyInfo", true, onFund(ProductOperations::buyInfo));
		server.register("productApplyToSellInfo", true, onFund(ProductOperations::sellInfo));
		server.register("canUseCouponsNum", true, ProductOperations::couponCount);
		server.register("productApplyToBuy", true, ProductOperations::buy);
		server.register("productApplyToSell", true, ProductOperations::sell);
		server.register("profitData", false, ProductOperations::profitOverview);
	}

	/** 按参数 fundCode 取基金交给 operation；基金不存在时返回 FUND_NOT_FOUND */
	private static Operation onFund(BiFunction<Call, JSONObject, JSONObject> operation) {
		return call -> {
			JSONObject fund = fund(call.store, call.param("fundCode"));
			return fund == null ? Answers.error(FUND_NOT_FOUND, "该基金不存在") : operation.apply(call, fund);
		};
	}

	// ---------------------------------------------------------------- 首页“组合收益”

	/** 组合收益页：投投钱包（wallets）、U活宝（ebaoHoldings）、基金持有（fundHoldings）汇总；未登录（userID为空）为全零 */
	static JSONObject profitOverview(Call call) {
		String userId = call.param("userID");
		if (userId.length() > 0 && !userId.equals(call.sessionUserId)) {
			return Answers.expired();
		}
		JSONObject wallet = own(call.store, "wallets", userId);
		JSONObject ebao = own(call.store, "ebaoHoldings", userId);
		JSONObject holdings = own(call.store, "fundHoldings", userId);
		BigDecimal hold = CombinationOperations.money(wallet, "hold");
		BigDecimal proHold = CombinationOperations.money(ebao, "vol");
		BigDecimal funds = BigDecimal.ZERO;
		for (String code : holdings.keySet()) {
			funds = funds.add(CombinationOperations.money(holdings, code));
		}
		BigDecimal total = hold.add(proHold).add(funds);
		JSONArray walletProfits = list(wallet, "profits");
		JSONArray ebaoProfits = list(ebao, "profits");
		BigDecimal day = lastIncome(walletProfits).add(lastIncome(ebaoProfits));
		BigDecimal month = CombinationOperations.sum(walletProfits, 30).add(CombinationOperations.sum(ebaoProfits, 30));
		BigDecimal all = CombinationOperations.sum(walletProfits, Integer.MAX_VALUE).add(CombinationOperations.sum(ebaoProfits, Integer.MAX_VALUE));
		JSONArray trend = call.store.data.getJSONArray("walletTrend");
		JSONArray coupons = call.store.readList("interestCoupons", userId);
		JSONObject answer = Answers.ok("");
		answer.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		answer.put("totalAsset", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
		answer.put("hold", hold.setScale(2, RoundingMode.HALF_UP).toPlainString());
		answer.put("packetMoney", CombinationOperations.money(wallet, "packetMoney").setScale(2, RoundingMode.HALF_UP).toPlainString());
		answer.put("experienceGold", CombinationOperations.money(wallet, "experienceGold").setScale(2, RoundingMode.HALF_UP).toPlainString());
		answer.put("perDayIncome", lastIncome(walletProfits).toPlainString());
		answer.put("perIsRate", CombinationOperations.money(wallet, "isRate").signum() > 0 ? "1" : "0");
		answer.put("growthRate", trend == null || trend.isEmpty() ? "0.000" : trend.getJSONObject(trend.size() - 1).getString("growthRate"));
		answer.put("proHold", proHold.setScale(2, RoundingMode.HALF_UP).toPlainString());
		answer.put("proDayIncome", lastIncome(ebaoProfits).toPlainString());
		answer.put("proIsRate", "1".equals(ebao.getString("isRate")) ? "1" : "0");
		answer.put("proGrowthRate", call.store.data.getJSONObject("ebao").getString("growthRate"));
		answer.put("fundMarketValue", funds.setScale(2, RoundingMode.HALF_UP).toPlainString());
		answer.put("fundIsRate", String.valueOf(coupons.size()));
		answer.put("position", "0.00");
		answer.put("dayIncome", day.toPlainString());
		answer.put("monthIncome", month.toPlainString());
		answer.put("addIncome", all.toPlainString());
		answer.put("dayyield", rate(day, total));
		answer.put("monthYield", rate(month, total));
		answer.put("yield", rate(all, total));
		answer.put("isRedeem", 0);
		return answer;
	}

	private static JSONObject own(Store store, String key, String userId) {
		JSONObject all = store.data.getJSONObject(key);
		JSONObject own = all == null || userId.length() == 0 ? null : all.getJSONObject(userId);
		return own == null ? new JSONObject() : own;
	}

	private static JSONArray list(JSONObject o, String key) {
		JSONArray list = o.getJSONArray(key);
		return list == null ? new JSONArray() : list;
	}

	private static BigDecimal lastIncome(JSONArray earnings) {
		return earnings.isEmpty() ? new BigDecimal("0.00") : CombinationOperations.money(earnings.getJSONObject(earnings.size() - 1), "incomeAmount").setScale(2, RoundingMode.HALF_UP);
	}

	private static String rate(BigDecimal income, BigDecimal total) {
		return total.signum() == 0 ? "0.00" : income.multiply(new BigDecimal(100)).divide(total, 2, RoundingMode.HALF_UP).toPlainString();
	}

	// ---------------------------------------------------------------- 详情、自选、筛选

	/** 基金详情；isOption 0 加入自选、1 取消自选（须登录），-1 只查询。isOptionalFund 0 表示已自选 */
	static JSONObject detail(Call call, JSONObject fund) {
		String userId = call.param("userId");
		String option = call.param("isOption");
		if ("0".equals(option) || "1".equals(option)) {
			if (userId.length() == 0 || !userId.equals(call.sessionUserId)) {
				return Answers.expired();
			}
			JSONArray optional = optional(call.store, userId);
			optional.remove(fund.getString("fundCode"));
			if ("0".equals(option)) {
				optional.add(fund.getString("fundCode"));
			}
		}
		JSONObject answer = Answers.ok("");
		answer.put("produceDetail", brief(call.store, fund, userId));
		return answer;
	}

	/** isFocus 1 基金超市（filterType 为基金类型）、0 我的自选（全部类型）；orderID 排序字段，sortWay 0 降序 1 升序 */
	static JSONObject screening(Call call) {
		String userId = call.param("userId");
		boolean focus = "0".equals(call.param("isFocus"));
		if (focus && (userId.length() == 0 || !userId.equals(call.sessionUserId))) {
			return Answers.expired();
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : funds(call.store)) {
			JSONObject fund = (JSONObject) o;
			boolean take = focus ? optional(call.store, userId).contains(fund.getString("fundCode"))
					: fund.getString("fundTypeKey").equals(call.param("filterType"));
			if (take) {
				rows.add(brief(call.store, fund, userId));
			}
		}
		final String order = call.param("orderID");
		final boolean ascending = "1".equals(call.param("sortWay"));
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int c = number(a.getString(order)).compareTo(number(b.getString(order)));
				return ascending ? c : -c;
			}
		});
		int size = call.number("pageRows", 15);
		int page = call.number("startPage", 1);
		List<?> shown = size > 0 && page > 0 ? Call.page(rows, page, size) : rows;
		JSONObject answer = shown.isEmpty() ? Answers.error(Answers.EMPTY_DATA, "暂无数据") : Answers.ok("");
		answer.put("screeningListData", new JSONArray(new ArrayList<Object>(shown)));
		return answer;
	}

	// ---------------------------------------------------------------- 走势、历史、阶段涨幅

	/** 单位净值走势（货币基金为万份收益/七日年化），spanScope M/Q/H/Y 取最近1/3/6/12个月 */
	static JSONObject netValueTrend(Call call, JSONObject fund) {
		return trend(call, fund, "uuNetvalListData", "totaldate", "netval", "rate");
	}

	/** 累计收益率与沪深300对比 */
	static JSONObject yieldTrend(Call call, JSONObject fund) {
		return trend(call, fund, "totalYield", "tradeDate", "totalYield", "threeHundred");
	}

	/** 走势：spanScope 内每天一点，交易日放在 dateKey 下，另取历史中的 keys */
	private static JSONObject trend(Call call, JSONObject fund, String answerKey, String dateKey, String... keys) {
		JSONArray list = new JSONArray();
		for (JSONObject day : span(fund, call.param("spanScope"))) {
			JSONObject point = new JSONObject();
			point.put(dateKey, day.getString("tradeDate"));
			for (String key : keys) {
				point.put(key, day.getString(key));
			}
			list.add(point);
		}
		JSONObject answer = list.isEmpty() ? Answers.error(Answers.EMPTY_DATA, "暂无走势数据") : Answers.ok("");
		answer.put(answerKey, list);
		return answer;
	}

	/** 历史净值/万份收益，新的在前，startPage/pageRows 分页 */
	static JSONObject history(Call call, JSONObject fund, String key) {
		List<Object> all = new ArrayList<Object>(fund.getJSONArray("history"));
		Collections.reverse(all);
		JSONObject answer = Answers.ok("");
		answer.put(key, call.page(all, "startPage", "pageRows"));
		return answer;
	}

	/** 阶段涨幅：按历史净值算最近一周、一月的涨幅，其余阶段取详情中的收益率 */
	static JSONObject stageGrowth(Call call, JSONObject fund) {
		JSONArray history = fund.getJSONArray("history");
		JSONObject last = history.getJSONObject(history.size() - 1);
		JSONObject stage = new JSONObject();
		stage.put("fundCode", fund.getString("fundCode"));
		stage.put("tradeDate", last.getString("tradeDate"));
		stage.put("aWeek", growth(history, 5));
		stage.put("month", growth(history, history.size() - 1));
		stage.put("quarter", fund.getString("monthProfitRate"));
		stage.put("halfYear", fund.getString("halfYear"));
		stage.put("oneYear", fund.getString("oneYear"));
		stage.put("thisYear", fund.getString("thisYear"));
		stage.put("sinceFound", last.getString("totalYield"));
		JSONObject answer = Answers.ok("");
		answer.put("totalYield", stage);
		return answer;
	}

	/** 基金资料的一部分（分红、重仓股、资产配置、投资策略），原样返回在 answerKey 下 */
	static JSONObject fundPart(JSONObject fund, String fundKey, String answerKey) {
		Object part = fund.get(fundKey);
		if (part instanceof JSONObject) {
			JSONObject filled = (JSONObject) ((JSONObject) part).clone();
			filled.put("fundCode", fund.getString("fundCode"));
			filled.put("fundName", fund.getString("fundName"));
			part = filled;
		}
		JSONObject answer = Answers.ok("");
		answer.put(answerKey, part);
		return answer;
	}

	// ---------------------------------------------------------------- 基金公司、投资热点、搜索

	static JSONObject company(Call call) {
		JSONObject fund = fund(call.store, call.param("fundCode"));
		JSONObject company = fund == null ? null : companyOf(call.store, fund.getString("compCode"));
		if (company == null) {
			return Answers.error(FUND_NOT_FOUND, "未找到基金公司");
		}
		JSONObject answer = Answers.ok("");
		answer.put("companyInfo", company);
		return answer;
	}

	static JSONObject companyFunds(Call call) {
		if (companyOf(call.store, call.param("compCode")) == null) {
			return Answers.error(FUND_NOT_FOUND, "未找到基金公司");
		}
		JSONArray list = new JSONArray();
		for (Object o : funds(call.store)) {
			JSONObject fund = (JSONObject) o;
			if (fund.getString("compCode").equals(call.param("compCode"))) {
				list.add(brief(call.store, fund, ""));
			}
		}
		JSONObject answer = Answers.ok("");
		answer.put("compHoldList", list);
		return answer;
	}

	static JSONObject investmentHots(Call call) {
		JSONArray list = new JSONArray();
		for (Object o : call.store.data.getJSONArray("investHots")) {
			JSONObject hot = (JSONObject) ((JSONObject) o).clone();
			hot.remove("funds");
			list.add(hot);
		}
		JSONObject answer = Answers.ok("");
		answer.put("listInvestHot", list);
		return answer;
	}

	/** 某投资热点的基金，pageIndex/pageSize 分页 */
	static JSONObject hotFunds(Call call) {
		JSONArray rows = null;
		for (Object o : call.store.data.getJSONArray("investHots")) {
			if (((JSONObject) o).getString("investHotId").equals(call.param("investHotId"))) {
				rows = ((JSONObject) o).getJSONArray("funds");
			}
		}
		if (rows == null) {
			return Answers.error(FUND_NOT_FOUND, "该投资热点不存在");
		}
		JSONArray list = new JSONArray();
		for (Object o : call.page(rows, "pageIndex", "pageSize")) {
			JSONObject row = (JSONObject) o;
			JSONObject fund = fund(call.store, row.getString("fundCode"));
			JSONObject item = new JSONObject();
			for (String key : new String[] { "fundCode", "fundName", "fundType", "fundTypeKey", "fundOperability", "yearProfitRate" }) {
				item.put(key, fund.getString(key));
			}
			item.put("investHotId", call.param("investHotId"));
			item.put("hotFundDesc", row.getString("hotFundDesc"));
			item.put("fundValue", fund.getString("currentValue"));
			item.put("fundPurchaseAmount", fund.getString("startMoney"));
			item.put("fundTransDate", fund.getString("dataDate"));
			item.put("disPlay", "2".equals(fund.getString("fundTypeKey")) ? "七日年化" : "近一年收益率");
			item.put("disPlayValue", fund.getString("yearProfitRate"));
			list.add(item);
		}
		JSONObject answer = Answers.ok("");
		answer.put("listHotFund", list);
		return answer;
	}

	/** 搜索用的基金字典：客户端版本号 code 低于服务器版本时返回全部基金，否则返回空列表 */
	static JSONObject searchDictionary(Call call) {
		int version = call.store.data.getIntValue("fundSearchVersion");
		JSONArray list = new JSONArray();
		if (call.number("code", 0) < version) {
			int id = 1;
			for (Object o : funds(call.store)) {
				JSONObject fund = (JSONObject) o;
				JSONObject item = new JSONObject();
				item.put("id", id++);
				item.put("fundCode", fund.getString("fundCode"));
				item.put("fundName", fund.getString("fundName"));
				item.put("fundSpell", fund.getString("fundSpell"));
				item.put("isHotspot", fund.getIntValue("isHotspot"));
				list.add(item);
			}
		}
		JSONObject answer = Answers.ok("");
		answer.put("code", version);
		answer.put("list", list);
		return answer;
	}

	// ---------------------------------------------------------------- 评论

	static JSONObject commentCount(Call call) {
		JSONObject answer = Answers.ok("");
		answer.put("commentCount", call.store.readList("reviews", call.param("commentId")).size());
		return answer;
	}

	/** 热门评论：点赞多的在前，同样多时新的在前 */
	static JSONObject hotReviews(Call call) {
		List<Object> all = new ArrayList<Object>(call.store.readList("reviews", call.param("targetId")));
		Collections.reverse(all);
		final JSONObject praises = call.store.data.getJSONObject("praises");
		Collections.sort(all, new Comparator<Object>() {
			@Override
			public int compare(Object a, Object b) {
				return praiseCount(praises, (JSONObject) b) - praiseCount(praises, (JSONObject) a);
			}
		});
		JSONArray list = new JSONArray();
		for (Object o : Call.page(all, 1, call.number("pageRows", 5))) {
			JSONObject review = (JSONObject) ((JSONObject) o).clone();
			review.put("praiseCount", praiseCount(praises, review));
			list.add(review);
		}
		JSONObject answer = Answers.ok("");
		answer.put("hotCommentData", list);
		return answer;
	}

	// ---------------------------------------------------------------- 申购、赎回

	/** 申购前的信息 */
	static JSONObject buyInfo(Call call, JSONObject fund) {
		if (!call.param("userID").equals(call.sessionUserId)) {
			return Answers.expired();
		}
		JSONObject info = new JSONObject();
		for (String key : new String[] { "fundTypeKey", "fundCode", "fundName", "fundType", "startMoney", "fundOperability", "applyquota",
				"riskName", "riskLevel" }) {
			info.put(key, fund.getString(key));
		}
		info.put("netValue", fund.getString("currentValue"));
		info.put("yearRate", fund.getString("yearProfitRate"));
		info.put("isShowRisk", String.valueOf(fund.getBooleanValue("isShowRisk")));
		info.put("levelRate", fund.getString("mixRate"));
		info.put("discountRate", fund.getString("applyRate"));
		JSONObject answer = Answers.ok("");
		answer.put("rurchaseListData", info);
		return answer;
	}

	/** 赎回前的信息：没有持有时返回提示 */
	static JSONObject sellInfo(Call call, JSONObject fund) {
		if (!call.param("userID").equals(call.sessionUserId)) {
			return Answers.expired();
		}
		BigDecimal hold = holding(call.store, call.sessionUserId, fund.getString("fundCode"));
		if (hold.signum() <= 0) {
			return Answers.error(NOT_HOLDING, "您尚未持有该基金");
		}
		JSONObject info = new JSONObject();
		for (String key : new String[] { "fundTypeKey", "fundCode", "fundName", "fundType", "fundOperability", "permin", "holdmin", "holdmax" }) {
			info.put(key, fund.getString(key));
		}
		info.put("netValue", fund.getString("currentValue"));
		info.put("yearRate", fund.getString("yearProfitRate"));
		info.put("holdMoney", hold.toPlainString());
		info.put("redeemMoney", hold.toPlainString());
		JSONObject answer = Answers.ok("");
		answer.put("redeemInfoList", info);
		return answer;
	}

	/** 该手机号用户可用于此基金（按基金代码或类型）的优惠券数；没有优惠券时返回无数据码 */
	static JSONObject couponCount(Call call) {
		JSONObject user = call.store.findUser("mobile", call.param("mobileNo"));
		if (user == null || !user.getString("userID").equals(call.sessionUserId)) {
			return Answers.expired();
		}
		int usable = 0;
		int unusable = 0;
		for (Object o : call.store.readList("fundCoupons", call.sessionUserId)) {
			JSONObject coupon = (JSONObject) o;
			if (couponFits(call, coupon)) {
				usable++;
			} else {
				unusable++;
			}
		}
		JSONObject answer = usable + unusable == 0 ? Answers.error(Answers.EMPTY_DATA, "暂无优惠券") : Answers.ok("");
		answer.put("usableCount", String.valueOf(usable));
		answer.put("noUsableCount", String.valueOf(unusable));
		return answer;
	}

	/** 优惠券可用于此基金：基金代码相同，或基金类型在 c_fundType 内 */
	static boolean couponFits(Call call, JSONObject coupon) {
		return call.param("fundCode").equals(coupon.getString("c_fundCode")) || coupon.getString("c_fundType").contains(call.param("fundType"));
	}

	/** 申购、赎回前的检查：会话用户本人、基金存在、交易检查通过；通过时返回 null */
	private static JSONObject refuseTrade(Call call, JSONObject fund) {
		JSONObject user = call.self("userID");
		if (user == null) {
			return Answers.expired();
		}
		if (fund == null) {
			return Answers.error(FUND_NOT_FOUND, "该基金不存在");
		}
		return CombinationOperations.checkTrade(call, user, call.param("moneyAccount"));
	}

	/** 申购：检查交易密码、起购金额、限额和所用优惠券，记入持有、基金资产和交易记录，优惠券用掉 */
	static JSONObject buy(Call call) {
		JSONObject fund = fund(call.store, call.param("fundCode"));
		JSONObject refused = refuseTrade(call, fund);
		if (refused != null) {
			return refused;
		}
		BigDecimal amount = CombinationOperations.amount(call.param("applyMoney"));
		if (amount == null || amount.compareTo(new BigDecimal(fund.getString("startMoney"))) < 0) {
			return Answers.error(TRADE_REFUSED, "申购金额不能低于起购金额" + fund.getString("startMoney") + "元");
		}
		if (amount.compareTo(new BigDecimal(fund.getString("applyquota"))) > 0) {
			return Answers.error(TRADE_REFUSED, "申购金额超出基金限额");
		}
		JSONArray coupons = call.store.readList("fundCoupons", call.sessionUserId);
		JSONObject coupon = Store.find(coupons, "id", call.param("couponsId"));
		if (call.param("couponsId").length() > 0 && coupon == null) {
			return Answers.error(TRADE_REFUSED, "该优惠券不可用");
		}
		if (coupon != null) {
			coupons.remove(coupon); // 用过的优惠券不再可用
		}
		changeHolding(call.store, call.sessionUserId, fund, amount);
		JSONObject record = record(call.store, call.sessionUserId, "0201", "基金申购", fund, amount, "工商银行");
		JSONObject answer = Answers.ok("申购申请已受理");
		answer.put("applicationNo", call.param("applicationNo"));
		answer.put("applyMoney", amount.toPlainString());
		answer.put("transTime", record.getString("transDateTime"));
		answer.put("confirmDate", record.getString("confirmDate"));
		answer.put("predictIncomTime", CombinationOperations.workDay(2));
		answer.put("payStatus", "支付成功");
		answer.put("payWay", record.getString("payType"));
		return answer;
	}

	/** 赎回：份额不超过持有，剩余不低于最低持有（全部赎回除外） */
	static JSONObject sell(Call call) {
		JSONObject fund = fund(call.store, call.param("fundCode"));
		JSONObject refused = refuseTrade(call, fund);
		if (refused != null) {
			return refused;
		}
		BigDecimal volume = CombinationOperations.amount(call.param("volume"));
		BigDecimal hold = holding(call.store, call.sessionUserId, fund.getString("fundCode"));
		if (volume == null || volume.compareTo(hold) > 0) {
			return Answers.error(TRADE_REFUSED, "赎回份额超出可赎回份额");
		}
		BigDecimal left = hold.subtract(volume);
		if (left.signum() > 0 && left.compareTo(new BigDecimal(fund.getString("holdmin"))) < 0) {
			return Answers.error(TRADE_REFUSED, "赎回后持有份额不能低于" + fund.getString("holdmin") + "份");
		}
		changeHolding(call.store, call.sessionUserId, fund, volume.negate());
		JSONObject record = record(call.store, call.sessionUserId, "0202", "基金赎回", fund, volume, "工商银行");
		record.put("arrivalDate", CombinationOperations.workDay(2));
		JSONObject answer = Answers.ok("赎回申请已受理");
		answer.put("applicationNo", call.param("applicationNo"));
		answer.put("volume", volume.toPlainString());
		answer.put("nav", fund.getString("currentValue"));
		answer.put("transTime", record.getString("transDateTime"));
		answer.put("confirmDate", record.getString("confirmDate"));
		answer.put("arrivalDate", record.getString("arrivalDate"));
		answer.put("workDay", "2");
		answer.put("payWay", record.getString("payType"));
		return answer;
	}

	// ---------------------------------------------------------------- 辅助

	private static JSONArray funds(Store store) {
		return store.data.getJSONArray("funds");
	}

	static JSONObject fund(Store store, String code) {
		return Store.find(funds(store), "fundCode", code);
	}

	/** 详情/列表中的一只基金：去掉资料部分，加上该用户的自选标志 */
	private static JSONObject brief(Store store, JSONObject fund, String userId) {
		JSONObject item = (JSONObject) fund.clone();
		for (String key : new String[] { "history", "dividends", "stocks", "assetsProportion", "strategy" }) {
			item.remove(key);
		}
		JSONObject company = companyOf(store, fund.getString("compCode"));
		item.put("compName", company == null ? "" : company.getString("compName"));
		item.put("commentId", fund.getString("fundCode"));
		item.put("wanYield", fund.getString("millionProfit"));
		item.put("isOptionalFund", optional(store, userId).contains(fund.getString("fundCode")) ? 0 : 1);
		return item;
	}

	private static JSONObject companyOf(Store store, String code) {
		return Store.find(store.data.getJSONArray("fundCompanies"), "compCode", code);
	}

	private static JSONArray optional(Store store, String userId) {
		JSONObject all = store.data.getJSONObject("optionalFunds");
		JSONArray list = all.getJSONArray(userId);
		if (list == null) {
			list = new JSONArray();
			if (userId.length() > 0) {
				all.put(userId, list);
			}
		}
		return list;
	}

	/** 历史中最近一段（M/Q/H/Y 个月）的日子，旧的在前 */
	private static List<JSONObject> span(JSONObject fund, String scope) {
		int months = "Q".equals(scope) ? 3 : "H".equals(scope) ? 6 : "Y".equals(scope) ? 12 : 1;
		JSONArray history = fund.getJSONArray("history");
		String lastDate = history.getJSONObject(history.size() - 1).getString("tradeDate");
		Calendar from = Calendar.getInstance();
		try {
			from.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(lastDate));
		} catch (java.text.ParseException e) {
			throw new IllegalStateException(e);
		}
		from.add(Calendar.MONTH, -months);
		String first = new SimpleDateFormat("yyyy-MM-dd").format(from.getTime());
		List<JSONObject> days = new ArrayList<JSONObject>();
		for (Object o : history) {
			if (((JSONObject) o).getString("tradeDate").compareTo(first) >= 0) {
				days.add((JSONObject) o);
			}
		}
		return days;
	}

	/** 最近 days 个交易日的净值涨幅（%） */
	private static String growth(JSONArray history, int days) {
		BigDecimal now = new BigDecimal(history.getJSONObject(history.size() - 1).getString("netval"));
		BigDecimal then = new BigDecimal(history.getJSONObject(Math.max(0, history.size() - 1 - days)).getString("netval"));
		return now.subtract(then).multiply(new BigDecimal(100)).divide(then, 2, RoundingMode.HALF_UP).toPlainString();
	}

	private static int praiseCount(JSONObject praises, JSONObject review) {
		JSONArray list = praises == null ? null : praises.getJSONArray(review.getString("commentId"));
		return list == null ? review.getIntValue("praiseCount") : list.size();
	}

	private static BigDecimal holding(Store store, String userId, String fundCode) {
		JSONObject own = store.data.getJSONObject("fundHoldings").getJSONObject(userId);
		String value = own == null ? null : own.getString(fundCode);
		return value == null ? BigDecimal.ZERO : new BigDecimal(value);
	}

	/** 持有金额和基金资产（按基金类型）同时变化 */
	private static void changeHolding(Store store, String userId, JSONObject fund, BigDecimal delta) {
		JSONObject own = store.entry("fundHoldings", userId, "{}");
		String code = fund.getString("fundCode");
		own.put(code, holding(store, userId, code).add(delta).setScale(2, RoundingMode.HALF_UP).toPlainString());
		JSONArray assets = store.list("fundAssets", userId);
		JSONObject asset = null;
		for (Object o : assets) {
			if (((JSONObject) o).getString("assetid").equals(fund.getString("fundTypeKey"))) {
				asset = (JSONObject) o;
			}
		}
		if (asset == null) {
			asset = new JSONObject();
			asset.put("assetid", Integer.parseInt(fund.getString("fundTypeKey")));
			asset.put("assetName", fund.getString("fundType"));
			asset.put("assetMoney", "0.00");
			assets.add(asset);
		}
		asset.put("assetMoney", new BigDecimal(asset.getString("assetMoney")).add(delta).setScale(2, RoundingMode.HALF_UP).toPlainString());
	}

	/** 追加一笔交易记录（CombinationOperations 的交易记录，加上基金名称、确认日、净值和份额） */
	private static JSONObject record(Store store, String userId, String transCode, String transType, JSONObject fund, BigDecimal amount,
			String payType) {
		JSONObject record = CombinationOperations.record(store, userId, transCode, transType + "-" + fund.getString("fundName"), amount, payType);
		record.put("confirmDate", CombinationOperations.workDay(1));
		record.put("nav", fund.getString("currentValue"));
		record.put("transVol", amount.toPlainString());
		return record;
	}

	private static BigDecimal number(String text) {
		try {
			return new BigDecimal(text.replace("%", "").trim());
		} catch (RuntimeException e) {
			return BigDecimal.ZERO;
		}
	}
}

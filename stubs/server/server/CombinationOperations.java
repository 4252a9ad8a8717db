// Stand-in backend (stubs/server): the real server can't be had; this part of the stand-in answers in its place.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * 开户与交易类操作：代码表（银行列表）、开户行省市/支行、开户（短信）与开户确认、完善开户行，
 * 投投钱包（折彩）首页、存入、取现、收益明细，加息券收益，U活宝（双e宝）首页/持有/申购/赎回/配置，
 * 交易记录与详情，总资产结构。
 * 数据取自 seed.json 的 codeGroups、bankBranches、tradePasswords、wallets、walletTrend、interestCoupons、
 * ebao、ebaoHoldings、fundAssets、tradeRecords；交易密码保存在用户的 transPwd（与App发送的形式相同）。
 */
final class CombinationOperations {

	/** 交易密码未设置 / 交易密码错误（App据此打开找回交易密码） */
	static final String TRANS_PWD_NOT_SET = "3001";
	static final String TRANS_PWD_WRONG = "3002";
	/** 一般业务失败（App的 ERR_LOCAL_GENERAL） */
	static final String TRADE_FAILED = "2000";
	static final String NOT_OPEN = "1101";
	static final String ALREADY_OPEN = "1102";

	/** 快速取现：单笔上限、每日总额度 */
	static final BigDecimal FAST_SINGLE_LIMIT = new BigDecimal("50000");
	static final BigDecimal FAST_DAY_LIMIT = new BigDecimal("500000");

	private CombinationOperations() {
	}

	static void register(StubServer server) {
		// 种子里的交易密码是明文，按App的方式加密后保存到用户上
		JSONObject plain = server.store().data.getJSONObject("tradePasswords");
		if (plain != null) {
			for (String userId : plain.keySet()) {
				JSONObject user = server.store().findUser("userID", userId);
				if (user != null && !user.containsKey("transPwd")) {
					user.put("transPwd", Store.encryptPassword(plain.getString(userId)));
				}
			}
		}
		server.register("codeGroup", false, CombinationOperations::codeGroup);
		server.register("cityInfo", false, CombinationOperations::cityInfo);
		server.register("branches", false, CombinationOperations::branches);
		server.register("openAccount", true, CombinationOperations::openAccount);
		server.register("openAccIden", true, CombinationOperations::openAccIden);
		server.register("perfectBankInfo", true, CombinationOperations::perfectBankInfo);
		server.register("combinationActivityData", true, CombinationOperations::walletHome);
		server.register("combinationInfos", true, CombinationOperations::walletInfo);
		server.register("combRechargePrompt", true, CombinationOperations::walletPrompt);
		server.register("recharge", true, CombinationOperations::recharge);
		server.register("mentionNow", true, CombinationOperations::withdraw);
		server.register("combAccProfitInfo", true, call -> profitList(call, "userId", wallet(call.store, call.sessionUserId).getJSONArray("profits")));
		server.register("experienceProfitInfo", true, call -> profitList(call, "userId", wallet(call.store, call.sessionUserId).getJSONArray("experienceProfits")));
		server.register("couponInterestProfitDetail", true, CombinationOperations::couponProfit);
		server.register("couponInterestUseDetail", true, CombinationOperations::couponUse);
		server.register("coupleEbaoHome", true, CombinationOperations::ebaoHome);
		server.register("myCoupleEbao", true, CombinationOperations::myEbao);
		server.register("coupleEbaoPersonInfo", true, CombinationOperations::ebaoPurchaseInfo);
		server.register("coupleEbaoPurchase", true, CombinationOperations::ebaoPurchase);
		server.register("coupleEbaoRedempInfo", true, CombinationOperations::ebaoRedeemInfo);
		server.register("coupleEbaoRedemp", true, CombinationOperations::ebaoRedeem);
		server.register("coupleEbaoAccumulateProfit", true, call -> profitList(call, "customerNo", ebaoHolding(call.store, call.sessionUserId).getJSONArray("profits")));
		server.register("coupleEbaoConfig", true, CombinationOperations::ebaoConfigs);
		server.register("coupleEbaoConfigDetail", true, CombinationOperations::ebaoConfigDetail);
		server.register("tradeRecord", true, CombinationOperations::tradeRecords);
		server.register("tradeDetailInfo", true, CombinationOperations::tradeDetail);
		server.register("personProperty", true, CombinationOperations::personProperty);
	}

	// ---------------------------------------------------------------- 代码表、开户行

	/** 代码表：keyGroup 的全部项，keycode 非空时只返回该项 */
	static JSONObject codeGroup(Call call) {
		String group = call.param("keyGroup");
		JSONArray items = call.store.data.getJSONObject("codeGroups").getJSONArray(group);
		if (items == null) {
			return Answers.error(Answers.BAD_PARAMS, "不支持的代码组：" + group);
		}
		JSONArray list = new JSONArray();
		for (Object o : items) {
			JSONObject item = (JSONObject) o;
			if (call.param("keycode").length() == 0 || call.param("keycode").equals(item.getString("code"))) {
				JSONObject row = (JSONObject) item.clone();
				row.put("keyGroup", group);
				list.add(row);
			}
		}
		JSONObject answer = Answers.ok("");
		answer.put("list", list);
		return answer;
	}

	/** 某银行有支行的省份及其城市 */
	static JSONObject cityInfo(Call call) {
		JSONArray provinces = call.store.data.getJSONObject("bankBranches").getJSONArray(call.param("code"));
		if (provinces == null) {
			return Answers.error(Answers.BAD_PARAMS, "不支持的银行");
		}
		JSONArray list = new JSONArray();
		for (Object o : provinces) {
			JSONObject province = (JSONObject) o;
			JSONArray cities = new JSONArray();
			for (Object c : province.getJSONArray("cities")) {
				cities.add(((JSONObject) c).getString("cityName"));
			}
			JSONObject row = new JSONObject();
			row.put("provName", province.getString("provName"));
			row.put("cityName", cities);
			list.add(row);
		}
		JSONObject answer = Answers.ok("");
		answer.put("provcitys", list);
		return answer;
	}

	/** 某银行在某城市的支行 */
	static JSONObject branches(Call call) {
		JSONArray provinces = call.store.data.getJSONObject("bankBranches").getJSONArray(call.param("paycent"));
		JSONArray list = new JSONArray();
		for (Object o : provinces == null ? new JSONArray() : provinces) {
			JSONObject province = (JSONObject) o;
			for (Object c : province.getJSONArray("cities")) {
				JSONObject city = (JSONObject) c;
				if (city.getString("cityName").equals(call.param("cityName"))) {
					for (Object name : city.getJSONArray("branches")) {
						JSONObject row = new JSONObject();
						row.put("bankName", name);
						row.put("provscityName", province.getString("provName") + city.getString("cityName"));
						list.add(row);
					}
				}
			}
		}
		if (list.isEmpty()) {
			return Answers.error(Answers.BAD_PARAMS, "该城市没有此银行的支行");
		}
		JSONObject answer = Answers.ok("");
		answer.put("cityBranches", list);
		return answer;
	}

	// ---------------------------------------------------------------- 开户

	/** 开户第一步：校验身份、银行卡和手机号，记下待确认的开户申请并发送短信验证码 */
	static JSONObject openAccount(Call call) {
		JSONObject user = call.self("userId");
		if (user == null) {
			return Answers.expired();
		}
		if ("true".equals(user.getJSONObject("properties").getString("isOpen"))) {
			return Answers.error(ALREADY_OPEN, "您已开户");
		}
		JSONObject other = call.store.findUser("certNo", call.param("certNo"));
		if (other != null && other != user) {
			return Answers.error(Answers.CERT_NO_TAKEN, "该身份证号已被使用");
		}
		if (call.param("realName").length() == 0 || call.param("certNo").length() == 0) {
			return Answers.error(Answers.BAD_PARAMS, "请填写姓名和身份证号");
		}
		if (bank(call.store, call.param("channelId")) == null) {
			return Answers.error(Answers.BAD_PARAMS, "不支持的银行");
		}
		if (!call.param("cardCode").replace(" ", "").matches("\\d{12,19}")) {
			return Answers.error(Answers.BAD_PARAMS, "银行卡号不正确");
		}
		if (!call.param("mobile").matches("1\\d{10}")) {
			return Answers.error(Answers.BAD_PARAMS, "请输入正确的手机号");
		}
		JSONObject pending = user.getJSONObject("openAccountPending");
		if (pending == null || !pending.getString("certNo").equals(call.param("certNo"))
				|| !pending.getString("cardCode").equals(call.param("cardCode").replace(" ", ""))) {
			pending = new JSONObject();
			pending.put("serialNo", UUID.randomUUID().toString().replace("-", ""));
			pending.put("certNo", call.param("certNo"));
			pending.put("realName", call.param("realName"));
			pending.put("channelId", call.param("channelId"));
			pending.put("cardCode", call.param("cardCode").replace(" ", ""));
			user.put("openAccountPending", pending);
		}
		pending.put("mobile", call.param("mobile"));
		call.store.sendSmsCode(call.param("mobile"), "openAccount");
		JSONObject answer = Answers.ok("验证码已发送");
		answer.put("serialNo", pending.getString("serialNo"));
		return answer;
	}

	/** 开户确认：短信验证码正确后开户，实名记为 realName，资金账户、银行卡（及其银行名称）和开户行城市记到用户属性上 */
	static JSONObject openAccIden(Call call) {
		JSONObject user = call.self("userId");
		if (user == null) {
			return Answers.expired();
		}
		JSONObject pending = user.getJSONObject("openAccountPending");
		if (pending == null || !pending.getString("serialNo").equals(call.param("serialNo"))
				|| !pending.getString("certNo").equals(call.param("certNo"))
				|| !pending.getString("cardCode").equals(call.param("cardCode"))) {
			return Answers.error(Answers.BAD_PARAMS, "开户申请已失效，请重新提交");
		}
		if (!call.store.checkSmsCode(pending.getString("mobile"), call.param("vcode"))) {
			return Answers.error(Answers.SMS_CODE_WRONG, "验证码错误");
		}
		user.remove("openAccountPending");
		user.put("certNo", pending.getString("certNo"));
		user.put("realName", pending.getString("realName"));
		user.put("cardCode", pending.getString("cardCode"));
		user.put("bankBranch", call.param("bankname"));
		JSONObject properties = user.getJSONObject("properties");
		properties.put("isOpen", "true");
		properties.put("getMoneyAccount", "6" + String.format("%011d", user.getLongValue("userID")));
		properties.put("getMoneyAccountBankId", bank(call.store, pending.getString("channelId")));
		properties.put("getMoneyAccountName", bankOf(user).getString("bankName")); // App 把它当银行卡名称显示
		if (call.param("depositprov").length() > 0 && call.param("depositcity").length() > 0) {
			properties.put("getBankCityInfo", call.param("depositprov") + "-" + call.param("depositcity"));
		}
		return Answers.ok("开户成功");
	}

	/** 完善开户行所在省市及支行 */
	static JSONObject perfectBankInfo(Call call) {
		JSONObject user = call.self("userid");
		if (user == null) {
			return Answers.expired();
		}
		JSONObject properties = user.getJSONObject("properties");
		if (!"true".equals(properties.getString("isOpen"))
				|| !call.param("moneyaccount").equals(properties.getString("getMoneyAccount"))) {
			return Answers.error(NOT_OPEN, "资金账户不正确");
		}
		if (call.param("depositprov").length() == 0 || call.param("depositcity").length() == 0) {
			return Answers.error(Answers.BAD_PARAMS, "请选择开户行所在城市");
		}
		properties.put("getBankCityInfo", call.param("depositprov") + "-" + call.param("depositcity"));
		user.put("bankBranch", call.param("bankname"));
		return Answers.ok("保存成功");
	}

	// ---------------------------------------------------------------- 投投钱包

	static JSONObject walletHome(Call call) {
		if (call.self("userID") == null) {
			return Answers.expired();
		}
		JSONObject wallet = wallet(call.store, call.sessionUserId);
		JSONArray profits = wallet.getJSONArray("profits");
		JSONArray trend = call.store.data.getJSONArray("walletTrend");
		JSONObject answer = Answers.ok("");
		answer.put("date", trend.isEmpty() ? today() : trend.getJSONObject(trend.size() - 1).getString("dataDate"));
		answer.put("hold", wallet.getString("hold"));
		answer.put("packetMoney", wallet.getString("packetMoney"));
		answer.put("profit", wallet.getString("profit"));
		answer.put("experienceGold", wallet.getString("experienceGold"));
		answer.put("isRate", wallet.getString("isRate"));
		answer.put("goldIncome", last(wallet.getJSONArray("experienceProfits")));
		putIncomes(answer, profits);
		answer.put("isRedeem", money(wallet, "packetMoney").signum() > 0 ? "1" : "0");
		answer.put("list", trend);
		return answer;
	}

	static JSONObject walletInfo(Call call) {
		JSONObject user = call.self("userID");
		if (user == null) {
			return Answers.expired();
		}
		if (!call.param("moneyAccount").equals(user.getJSONObject("properties").getString("getMoneyAccount"))) {
			return Answers.error(NOT_OPEN, "资金账户不正确");
		}
		JSONObject answer = Answers.ok("");
		answer.put("packetMoney", wallet(call.store, call.sessionUserId).getString("packetMoney"));
		answer.put("msg", "快速取现当日到账，单笔不超过5万元；普通取现下一工作日到账");
		return answer;
	}

	/** 存入/取现提示：errorMessage 为存入金额提示，另有到账时间和当日快速取现已用额度 */
	static JSONObject walletPrompt(Call call) {
		JSONObject user = call.self("userId");
		if (user == null) {
			return Answers.expired();
		}
		JSONObject bank = bankOf(user);
		BigDecimal used = money(wallet(call.store, call.sessionUserId), "fastUsedToday");
		JSONObject answer = Answers.ok(bank == null ? "请先开户" : "本卡" + bank.getString("bankLimit"));
		answer.put("arrivalTime", workDay(2));
		answer.put("calTime", workDay(1));
		answer.put("custnoFastEnchashPerDayStr", used.toPlainString());
		answer.put("fast", used.compareTo(FAST_DAY_LIMIT) < 0);
		return answer;
	}

	/** 存入投投钱包：银行卡单笔限额内，余额和持有增加，记一笔存入交易 */
	static JSONObject recharge(Call call) {
		JSONObject user = call.self("userId");
		JSONObject refused = checkTrade(call, user, call.param("moneyAccount"));
		if (refused != null) {
			return refused;
		}
		BigDecimal amount = amount(call.param("applicationAmount"));
		JSONObject bank = bankOf(user);
		if (amount == null) {
			return Answers.error(TRADE_FAILED, "请输入正确的存入金额");
		}
		if (amount.compareTo(new BigDecimal(bank.getString("maxAmount"))) > 0) {
			return Answers.error(TRADE_FAILED, "超出银行卡单笔限额" + bank.getString("maxAmount") + "元");
		}
		JSONObject wallet = wallet(call.store, call.sessionUserId);
		add(wallet, "hold", amount);
		add(wallet, "packetMoney", amount);
		JSONObject record = record(call.store, call.sessionUserId, "0101", "投投钱包存入", amount, bank.getString("bankName"));
		record.put("confirmDate", workDay(1));
		record.put("arrivalDate", workDay(2));
		JSONObject answer = Answers.ok("存入成功");
		answer.put("applicationAmount", amount.toPlainString());
		answer.put("currentTime", record.getString("transDateTime"));
		answer.put("calTime", workDay(1));
		answer.put("arrivalTime", workDay(2));
		return answer;
	}

	/** 取现：enchashmentChoose 1 快速（单笔5万、每日50万额度内）/ 0 普通；不超过可取现余额 */
	static JSONObject withdraw(Call call) {
		JSONObject user = call.self("userId");
		JSONObject refused = checkTrade(call, user, call.param("moneyAccount"));
		if (refused != null) {
			return refused;
		}
		BigDecimal amount = amount(call.param("applicationAmount"));
		JSONObject wallet = wallet(call.store, call.sessionUserId);
		if (amount == null) {
			return Answers.error(TRADE_FAILED, "请输入正确的取现金额");
		}
		if (amount.compareTo(money(wallet, "packetMoney")) > 0) {
			return Answers.error(TRADE_FAILED, "取现金额超过可取现余额");
		}
		boolean fast = "1".equals(call.param("enchashmentChoose"));
		if (fast && (amount.compareTo(FAST_SINGLE_LIMIT) > 0
				|| money(wallet, "fastUsedToday").add(amount).compareTo(FAST_DAY_LIMIT) > 0)) {
			return Answers.error(TRADE_FAILED, "超出快速取现额度，请选择普通取现");
		}
		add(wallet, "hold", amount.negate());
		add(wallet, "packetMoney", amount.negate());
		if (fast) {
			add(wallet, "fastUsedToday", amount);
		}
		JSONObject bank = bankOf(user);
		JSONObject record = record(call.store, call.sessionUserId, "0102", fast ? "快速取现" : "普通取现", amount, bank.getString("bankName"));
		record.put("fastRedeem", fast);
		record.put("confirmDate", fast ? today() : workDay(1));
		record.put("arrivalDate", fast ? today() : workDay(1));
		JSONObject answer = Answers.ok("取现申请已提交");
		answer.put("applicationAmount", amount.toPlainString());
		answer.put("currentTime", record.getString("transDateTime"));
		answer.put("calTime", record.getString("arrivalDate"));
		return answer;
	}

	// ---------------------------------------------------------------- 收益

	/** 收益明细：累计收益为列表之和，另给最大、最小的一天 */
	static JSONObject profitList(Call call, String userKey, JSONArray earnings) {
		if (call.self(userKey) == null) {
			return Answers.expired();
		}
		JSONObject answer = Answers.ok("");
		answer.put("accumulateEarnings", sum(earnings, earnings.size()).toPlainString());
		BigDecimal max = null;
		BigDecimal min = null;
		for (Object o : earnings) {
			BigDecimal income = money((JSONObject) o, "incomeAmount");
			max = max == null || income.compareTo(max) > 0 ? income : max;
			min = min == null || income.compareTo(min) < 0 ? income : min;
		}
		answer.put("maxEarnings", max == null ? "0.00" : max.toPlainString());
		answer.put("minEarnings", min == null ? "0.00" : min.toPlainString());
		answer.put("listEarnings", earnings);
		return answer;
	}

	static JSONObject couponProfit(Call call) {
		for (Object o : call.store.readList("interestCoupons", call.sessionUserId)) {
			JSONObject coupon = (JSONObject) o;
			if (coupon.getString("couponsId").equals(call.param("couponsId"))
					&& coupon.getString("fundCode").equals(call.param("fundCode"))) {
				return profitList(call, "userId", coupon.getJSONArray("earnings"));
			}
		}
		return Answers.error(Answers.BAD_PARAMS, "没有这张加息券的收益");
	}

	/** 加息券使用情况：每张券的累计加息收益，当日加息收益为各券最近一天之和 */
	static JSONObject couponUse(Call call) {
		if (call.self("userId") == null) {
			return Answers.expired();
		}
		JSONArray rows = new JSONArray();
		BigDecimal total = BigDecimal.ZERO;
		BigDecimal day = BigDecimal.ZERO;
		String updated = "";
		for (Object o : call.store.readList("interestCoupons", call.sessionUserId)) {
			JSONObject coupon = (JSONObject) o;
			JSONArray earnings = coupon.getJSONArray("earnings");
			JSONObject row = (JSONObject) coupon.clone();
			row.remove("earnings");
			BigDecimal sum = sum(earnings, earnings.size());
			row.put("rr_sum_profit", sum.toPlainString());
			rows.add(row);
			total = total.add(sum);
			day = day.add(new BigDecimal(last(earnings)));
			if (!earnings.isEmpty()) {
				String date = earnings.getJSONObject(earnings.size() - 1).getString("earningDate");
				updated = date.compareTo(updated) > 0 ? date : updated;
			}
		}
		JSONObject answer = Answers.ok("");
		answer.put("updateTime", updated.length() == 0 ? today() : updated);
		answer.put("day_profit", day.setScale(2, RoundingMode.HALF_UP).toPlainString());
		answer.put("sum_profit", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
		answer.put("rrList", rows);
		return answer;
	}

	// ---------------------------------------------------------------- U活宝

	static JSONObject ebaoHome(Call call) {
		if (call.self("userID") == null) {
			return Answers.expired();
		}
		JSONObject ebao = call.store.data.getJSONObject("ebao");
		JSONArray trend = ebao.getJSONArray("trend");
		JSONObject answer = Answers.ok("");
		answer.put("canBuyAmount", ebao.getString("quota"));
		answer.put("profit", ebao.getString("profit"));
		answer.put("hold", ebaoHolding(call.store, call.sessionUserId).getString("vol"));
		answer.put("growthRate", ebao.getString("growthRate"));
		answer.put("dataDate", ebao.getString("dataDate"));
		answer.put("dayIncome", last(ebaoHolding(call.store, call.sessionUserId).getJSONArray("profits")));
		answer.put("depositMulriple", trend.getJSONObject(trend.size() - 1).getString("depositMulriple"));
		answer.put("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		answer.put("startTime", ebao.getString("startTime"));
		answer.put("tip", ebao.getString("tip"));
		answer.put("upperLimit", ebao.getString("upperLimit"));
		answer.put("proURL", "");
		return answer;
	}

	static JSONObject myEbao(Call call) {
		if (call.self("userID") == null) {
			return Answers.expired();
		}
		JSONObject ebao = call.store.data.getJSONObject("ebao");
		JSONObject holding = ebaoHolding(call.store, call.sessionUserId);
		JSONArray profits = holding.getJSONArray("profits");
		JSONObject answer = Answers.ok("");
		answer.put("profit", ebao.getString("profit"));
		answer.put("unpaidProfit", holding.getString("unpaidProfit"));
		putIncomes(answer, profits);
		answer.put("dataDate", ebao.getString("dataDate"));
		answer.put("rebateCoeff", holding.getString("rebateCoeff"));
		answer.put("isRate", holding.getString("isRate"));
		answer.put("availablevol", holding.getString("vol"));
		answer.put("message", money(ebao, "quota").signum() > 0 ? "" : ebao.getString("tip"));
		answer.put("list", ebao.getJSONArray("trend"));
		return answer;
	}

	/** 申购信息：可购份额（剩余额度与当日剩余限额的较小者）、限额和支付方式（投投钱包、银行卡） */
	static JSONObject ebaoPurchaseInfo(Call call) {
		JSONObject user = call.self("customerNo");
		if (user == null) {
			return Answers.expired();
		}
		JSONObject ebao = call.store.data.getJSONObject("ebao");
		JSONObject holding = ebaoHolding(call.store, call.sessionUserId);
		BigDecimal dayLeft = money(ebao, "maxUpperLimitDay").subtract(money(holding, "purchasedToday"));
		JSONObject answer = Answers.ok("");
		answer.put("amount", money(ebao, "quota").min(dayLeft).toPlainString());
		answer.put("minUpperLimit", ebao.getString("minUpperLimit"));
		answer.put("maxUpperLimit", ebao.getString("maxUpperLimit"));
		answer.put("maxUpperLimitDay", ebao.getString("maxUpperLimitDay"));
		answer.put("fundName", ebao.getString("fundName"));
		answer.put("netValue", ebao.getString("netValue"));
		JSONObject bank = bankOf(user);
		answer.put("bankName", bank == null ? "" : bank.getString("bankName"));
		JSONArray payModes = new JSONArray();
		String packet = wallet(call.store, call.sessionUserId).getString("packetMoney");
		payModes.add(payWay("0", "wallet", "投投钱包", "可用余额" + packet + "元", packet));
		if (bank != null) {
			payModes.add(payWay("1", bank.getString("code"), bank.getString("bankName"), bank.getString("bankLimit"), bank.getString("maxAmount")));
		}
		answer.put("payModes", payModes);
		return answer;
	}

	static JSONObject ebaoPurchase(Call call) {
		JSONObject user = call.self("customerNo");
		JSONObject refused = checkTrade(call, user, null);
		if (refused != null) {
			return refused;
		}
		JSONObject ebao = call.store.data.getJSONObject("ebao");
		JSONObject holding = ebaoHolding(call.store, call.sessionUserId);
		BigDecimal amount = amount(call.param("amount"));
		if (amount == null || amount.compareTo(money(ebao, "minUpperLimit")) < 0
				|| amount.compareTo(money(ebao, "maxUpperLimit")) > 0) {
			return Answers.error(TRADE_FAILED, "申购金额须在" + ebao.getString("minUpperLimit") + "元至" + ebao.getString("maxUpperLimit") + "元之间");
		}
		if (amount.compareTo(money(ebao, "quota")) > 0
				|| money(holding, "purchasedToday").add(amount).compareTo(money(ebao, "maxUpperLimitDay")) > 0) {
			return Answers.error(TRADE_FAILED, "超出可购份额");
		}
		JSONObject wallet = wallet(call.store, call.sessionUserId);
		String payWay;
		if ("0".equals(call.param("payType"))) {
			if (amount.compareTo(money(wallet, "packetMoney")) > 0) {
				return Answers.error(TRADE_FAILED, "投投钱包可用余额不足");
			}
			add(wallet, "hold", amount.negate());
			add(wallet, "packetMoney", amount.negate());
			payWay = "投投钱包";
		} else {
			JSONObject bank = bankOf(user);
			if (amount.compareTo(new BigDecimal(bank.getString("maxAmount"))) > 0) {
				return Answers.error(TRADE_FAILED, "超出银行卡单笔限额");
			}
			payWay = bank.getString("bankName");
		}
		add(ebao, "quota", amount.negate());
		add(holding, "vol", amount);
		add(holding, "purchasedToday", amount);
		JSONObject record = record(call.store, call.sessionUserId, "0301", "U活宝申购", amount, payWay);
		record.put("arrivalDate", workDay(1));
		record.put("transVol", amount.toPlainString());
		return Answers.ok("申购成功");
	}

	static JSONObject ebaoRedeemInfo(Call call) {
		if (call.self("customerNo") == null) {
			return Answers.expired();
		}
		JSONObject ebao = call.store.data.getJSONObject("ebao");
		JSONObject answer = Answers.ok("");
		answer.put("amount", ebaoHolding(call.store, call.sessionUserId).getString("vol"));
		answer.put("minSalesAmount", ebao.getString("minSalesAmount"));
		answer.put("maxSalesAmount", ebao.getString("maxSalesAmount"));
		answer.put("maxSalesAmountDay", ebao.getString("maxSalesAmountDay"));
		answer.put("fundName", ebao.getString("fundName"));
		answer.put("bankName", "投投钱包");
		answer.put("arrivalTime", workDay(1));
		return answer;
	}

	/** 赎回到投投钱包 */
	static JSONObject ebaoRedeem(Call call) {
		JSONObject refused = checkTrade(call, call.self("customerNo"), null);
		if (refused != null) {
			return refused;
		}
		JSONObject ebao = call.store.data.getJSONObject("ebao");
		JSONObject holding = ebaoHolding(call.store, call.sessionUserId);
		BigDecimal amount = amount(call.param("amount"));
		if (amount == null || amount.compareTo(money(holding, "vol")) > 0) {
			return Answers.error(TRADE_FAILED, "赎回份额不能大于可赎回份额");
		}
		if (amount.compareTo(money(ebao, "minSalesAmount")) < 0 || amount.compareTo(money(ebao, "maxSalesAmount")) > 0) {
			return Answers.error(TRADE_FAILED, "赎回份额须在" + ebao.getString("minSalesAmount") + "份至" + ebao.getString("maxSalesAmount") + "份之间");
		}
		add(holding, "vol", amount.negate());
		JSONObject wallet = wallet(call.store, call.sessionUserId);
		add(wallet, "hold", amount);
		add(wallet, "packetMoney", amount);
		JSONObject record = record(call.store, call.sessionUserId, "0302", "U活宝赎回", amount, "投投钱包");
		record.put("transVol", amount.toPlainString());
		record.put("redeemIncome", "0.00");
		record.put("arrivalDate", workDay(1));
		return Answers.ok("赎回申请已提交");
	}

	static JSONObject ebaoConfigs(Call call) {
		if (call.self("userID") == null) {
			return Answers.expired();
		}
		JSONArray list = new JSONArray();
		for (Object o : call.store.data.getJSONObject("ebao").getJSONArray("configs")) {
			JSONObject row = (JSONObject) ((JSONObject) o).clone();
			row.remove("agreeName");
			row.remove("agreeNote");
			list.add(row);
		}
		JSONObject answer = Answers.ok("");
		answer.put("list", list);
		return answer;
	}

	static JSONObject ebaoConfigDetail(Call call) {
		if (call.self("userID") == null) {
			return Answers.expired();
		}
		for (Object o : call.store.data.getJSONObject("ebao").getJSONArray("configs")) {
			JSONObject config = (JSONObject) o;
			if (config.getString("proId").equals(call.param("proId")) && config.getString("listID").equals(call.param("listID"))) {
				JSONObject answer = Answers.ok("");
				answer.put("agreeName", config.getString("agreeName"));
				answer.put("agreeNote", config.getString("agreeNote"));
				return answer;
			}
		}
		return Answers.error(Answers.BAD_PARAMS, "没有这份资产配置");
	}

	// ---------------------------------------------------------------- 交易记录、总资产

	/** 交易记录：新的在前，transType "0" 为全部；startPage 从1起，每页 pageRows 条，超出末页为空列表 */
	static JSONObject tradeRecords(Call call) {
		if (call.self("userId") == null) {
			return Answers.expired();
		}
		JSONArray all = records(call.store, call.sessionUserId);
		JSONArray matched = new JSONArray();
		for (int i = all.size() - 1; i >= 0; i--) {
			JSONObject record = all.getJSONObject(i);
			if ("0".equals(call.param("transType")) || record.getString("transCode").equals(call.param("transType"))) {
				JSONObject row = new JSONObject();
				for (String key : new String[] { "appSheetSerialNo", "status", "transAmount", "transCode", "transDate", "transType" }) {
					row.put(key, record.get(key));
				}
				matched.add(row);
			}
		}
		JSONObject answer = Answers.ok("");
		answer.put("transRecords", call.page(matched, "startPage", "pageRows"));
		return answer;
	}

	static JSONObject tradeDetail(Call call) {
		if (call.self("userId") == null) {
			return Answers.expired();
		}
		JSONObject record = Store.find(records(call.store, call.sessionUserId), "appSheetSerialNo", call.param("appSheetSerialNo"));
		if (record == null) {
			return Answers.error(Answers.BAD_PARAMS, "没有这笔交易");
		}
		JSONObject detail = (JSONObject) record.clone();
		detail.put("successLocation", record.getString("confirmDate").length() == 0 ? 1
				: record.getString("arrivalDate").length() == 0 ? 2 : 3);
		JSONObject answer = Answers.ok("");
		answer.put("transDetail", detail);
		return answer;
	}

	/** 总资产结构：投投钱包、U活宝和各类基金的金额及占比（%） */
	static JSONObject personProperty(Call call) {
		JSONObject user = call.self("userID");
		if (user == null) {
			return Answers.expired();
		}
		JSONObject wallet = wallet(call.store, call.sessionUserId);
		JSONArray parts = new JSONArray();
		parts.add(asset(7, "投投钱包", money(wallet, "hold")));
		parts.add(asset(2, "U活宝", money(ebaoHolding(call.store, call.sessionUserId), "vol")));
		BigDecimal funds = BigDecimal.ZERO;
		for (Object o : call.store.readList("fundAssets", call.sessionUserId)) {
			JSONObject fund = (JSONObject) o;
			parts.add(asset(fund.getIntValue("assetid"), fund.getString("assetName"), money(fund, "assetMoney")));
			funds = funds.add(money(fund, "assetMoney"));
		}
		BigDecimal total = BigDecimal.ZERO;
		for (Object o : parts) {
			total = total.add(money((JSONObject) o, "assetMoney"));
		}
		JSONArray list = new JSONArray();
		for (Object o : parts) {
			JSONObject part = (JSONObject) o;
			if (money(part, "assetMoney").signum() > 0) {
				part.put("asset", money(part, "assetMoney").multiply(new BigDecimal(100)).divide(total, 2, RoundingMode.HALF_UP).toPlainString());
				list.add(part);
			}
		}
		JSONObject answer = Answers.ok("");
		answer.put("hold", total.toPlainString());
		answer.put("packetMoney", wallet.getString("packetMoney"));
		answer.put("fundMarketValue", funds.toPlainString());
		answer.put("position", total.toPlainString());
		answer.put("yesterdayPosition", total.toPlainString());
		answer.put("list", list);
		return answer;
	}

	// ---------------------------------------------------------------- 辅助

	/**
	 * 交易前的检查：会话用户本人（user 不为 null）、已开户、资金账户一致（moneyAccount 为 null 时不比较）、
	 * 交易密码已设置且正确；通过时返回 null
	 */
	static JSONObject checkTrade(Call call, JSONObject user, String moneyAccount) {
		if (user == null) {
			return Answers.expired();
		}
		JSONObject properties = user.getJSONObject("properties");
		if (!"true".equals(properties.getString("isOpen"))
				|| moneyAccount != null && !properties.getString("getMoneyAccount").equals(moneyAccount)) {
			return Answers.error(NOT_OPEN, "请先开户");
		}
		String transPwd = user.getString("transPwd");
		if (transPwd == null || transPwd.length() == 0) {
			return Answers.error(TRANS_PWD_NOT_SET, "请先设置交易密码");
		}
		if (!transPwd.equals(call.param("transPwd"))) {
			return Answers.error(TRANS_PWD_WRONG, "交易密码错误");
		}
		return null;
	}

	private static String bank(Store store, String code) {
		JSONObject bank = Store.find(store.data.getJSONObject("codeGroups").getJSONArray("bankInfo"), "code", code);
		return bank == null ? null : bank.getString("value");
	}

	/** 用户开户时绑定的银行卡所属银行（代码表 bankInfo 的值），未开户时为 null */
	private static JSONObject bankOf(JSONObject user) {
		return JSON.parseObject(user.getJSONObject("properties").getString("getMoneyAccountBankId"));
	}

	private static JSONObject wallet(Store store, String userId) {
		return store.entry("wallets", userId, "{\"hold\":\"0.00\",\"packetMoney\":\"0.00\",\"experienceGold\":\"0.00\",\"isRate\":\"0.00\","
				+ "\"profit\":\"0.00\",\"fastUsedToday\":\"0.00\",\"profits\":[],\"experienceProfits\":[]}");
	}

	private static JSONObject ebaoHolding(Store store, String userId) {
		return store.entry("ebaoHoldings", userId,
				"{\"vol\":\"0.00\",\"unpaidProfit\":\"0.00\",\"rebateCoeff\":\"\",\"isRate\":\"0\",\"profits\":[]}");
	}

	private static JSONArray records(Store store, String userId) {
		return store.list("tradeRecords", userId);
	}

	/** 新的一笔交易记录（追加在末尾） */
	static JSONObject record(Store store, String userId, String transCode, String transType, BigDecimal amount, String payType) {
		Date now = new Date();
		JSONObject record = new JSONObject();
		record.put("appSheetSerialNo", "T" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(now) + records(store, userId).size());
		record.put("transCode", transCode);
		record.put("transType", transType);
		record.put("transAmount", amount.toPlainString());
		record.put("status", "交易成功");
		record.put("transDate", today());
		record.put("transDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
		record.put("payType", payType);
		record.put("confirmDate", "");
		record.put("arrivalDate", "");
		record.put("nav", "");
		record.put("transVol", "");
		record.put("redeemIncome", "");
		record.put("fastRedeem", false);
		records(store, userId).add(record);
		return record;
	}

	private static JSONObject payWay(String payType, String channelId, String bankName, String bankLimit, String maxAmount) {
		JSONObject way = new JSONObject();
		way.put("payType", payType);
		way.put("channelId", channelId);
		way.put("bankName", bankName);
		way.put("bankIcon", "");
		way.put("bankLimit", bankLimit);
		way.put("maxAmount", maxAmount);
		return way;
	}

	private static JSONObject asset(int id, String name, BigDecimal money) {
		JSONObject asset = new JSONObject();
		asset.put("assetid", id);
		asset.put("assetName", name);
		asset.put("assetMoney", money.toPlainString());
		return asset;
	}

	/** 正的金额（最多两位小数），否则 null */
	static BigDecimal amount(String text) {
		try {
			BigDecimal amount = new BigDecimal(text.trim());
			return amount.signum() > 0 && amount.scale() <= 2 ? amount.setScale(2) : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static BigDecimal money(JSONObject o, String key) {
		String value = o.getString(key);
		return value == null || value.length() == 0 ? BigDecimal.ZERO : new BigDecimal(value);
	}

	private static void add(JSONObject o, String key, BigDecimal delta) {
		o.put(key, money(o, key).add(delta).setScale(2, RoundingMode.HALF_UP).toPlainString());
	}

	/** 最近 days 天（列表末尾）的收益之和 */
	static BigDecimal sum(JSONArray earnings, int days) {
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = Math.max(0, earnings.size() - days); i < earnings.size(); i++) {
			sum = sum.add(money(earnings.getJSONObject(i), "incomeAmount"));
		}
		return sum.setScale(2, RoundingMode.HALF_UP);
	}

	/** 累计、最近一天、近7天、近30天的收益 */
	private static void putIncomes(JSONObject answer, JSONArray profits) {
		answer.put("addIncome", sum(profits, profits.size()).toPlainString());
		answer.put("dayIncome", last(profits));
		answer.put("weekIncome", sum(profits, 7).toPlainString());
		answer.put("monthIncome", sum(profits, 30).toPlainString());
	}

	private static String last(JSONArray earnings) {
		return earnings == null || earnings.isEmpty() ? "0.00" : earnings.getJSONObject(earnings.size() - 1).getString("incomeAmount");
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** 之后第 n 个工作日（跳过周六、周日） */
	static String workDay(int n) {
		Calendar day = Calendar.getInstance();
		while (n > 0) {
			day.add(Calendar.DAY_OF_MONTH, 1);
			if (day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
				n--;
			}
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}
}

/*
 * Extends ResponseBody with a flat set of twelve String values for a home screen: balances, yield
 * figures, limits, times, a tip and a link. Accessors store and return values unchanged, and no
 * value is derived from another. growthRate, dataDate, profit and depositMulriple share their
 * names with the per-point fields of CoupleEbaoProfitTrend, but nothing here copies between them.
 */
package com.privanex.entity;

public class CoupleEbaoHomeResponse extends ResponseBody {
	/**
	 * Amounts and times are all text. Comparing nowTime with startTime, or an amount with
	 * upperLimit, therefore needs parsing by the caller, and nothing here converts values or
	 * checks their format.
	 */
	private String canBuyAmount;  //可购买余额
	private String profit;// 累计收益
	private String hold;// 持有金额
	private String growthRate;//昨日收益率
	private String dataDate;  // 昨日收益日期
	private String dayIncome; //"昨日收益"
	private String upperLimit;//剩余额度
	private String nowTime;//系统时间
	private String startTime;//起始购时间
	private String tip;//提示
	private String proURL;
	/**
	 * depositMulriple is kept as its name stands and has no accessor logic beyond storing and
	 * returning the text.
	 */
	private String depositMulriple;
	public String getCanBuyAmount() {
		return canBuyAmount;
	}
	public String getDataDate() {
		return dataDate;
	}
	public String getDayIncome() {
		return dayIncome;
	}
	public String getDepositMulriple() {
		return depositMulriple;
	}
	public String getGrowthRate() {
		return growthRate;
	}
	public String getHold() {
		return hold;
	}
	public String getNowTime() {
		return nowTime;
	}
	public String getProURL() {
		return proURL;
	}
	public String getProfit() {
		return profit;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getTip() {
		return tip;
	}
	public String getUpperLimit() {
		return upperLimit;
	}
	public void setCanBuyAmount(String canBuyAmount) {
		this.canBuyAmount = canBuyAmount;
	}
	public void setDataDate(String dataDate) {
		this.dataDate = dataDate;
	}
	public void setDayIncome(String dayIncome) {
		this.dayIncome = dayIncome;
	}
	public void setDepositMulriple(String depositMulriple) {
		this.depositMulriple = depositMulriple;
	}
	public void setGrowthRate(String growthRate) {
		this.growthRate = growthRate;
	}
	public void setHold(String hold) {
		this.hold = hold;
	}
	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}
	public void setProURL(String proURL) {
		this.proURL = proURL;
	}
	public void setProfit(String profit) {
		this.profit = profit;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public void setUpperLimit(String upperLimit) {
		this.upperLimit = upperLimit;
	}
	
	
}

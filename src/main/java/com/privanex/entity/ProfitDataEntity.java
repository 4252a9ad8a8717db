/*
 * Carries one profit-detail response: the ResponseBody fields plus income, yield, holding and
 * asset figures for display. All values except isRedeem are strings kept as received. Nothing here
 * computes one figure from another, so totals such as totalAsset or addIncome are only as
 * consistent as the data put in. Getters and setters pass values through without checks.
 */
package com.privanex.entity;

/**
 *收益详情数据实体
 *
 */
public class ProfitDataEntity extends ResponseBody {
	/**
	 * Amounts and rates are text, so any sum or comparison needs parsing by the caller, and an
	 * unset field reads as null.
	 */
	private String addIncome;//累计收益
	private String date;//日期
	private String dayIncome;//日收益
	private String dayyield;//日收益率
	private String experienceGold;//体验金
	private String fundIsRate;//基金收益率
	private String fundMarketValue;//当前总市值
	private String growthRate;//增长率
	private String hold;//持仓
	/**
	 * An int, so it is 0 until set and never null; the setter accepts any int, and callers decide
	 * which values allow redemption.
	 */
	private int isRedeem;//是否可赎回
	private String monthIncome;//月收益
	private String monthYield;//月收益率
	private String packetMoney;//宝贝卡可用金额
	private String perDayIncome;//昨日收益
	private String perIsRate;//昨日收益率
	private String position;//持仓图
	/**
	 * The four pro-prefixed fields parallel dayIncome, growthRate, hold and fundIsRate, but each
	 * is set and read independently, with no link to its counterpart.
	 */
	private String proDayIncome;//工业产品日收益
	private String proGrowthRate;//工业产品增长率
	private String proHold;//工业产品持有
	private String proIsRate;//工业产品收益率


	//本金
	private String totalAsset;//总资产
	/**
	 * Stored separately from totalAsset; neither is derived from the other in this class.
	 */
	private String yield;//本金总收益

	public String getAddIncome() {
		return addIncome;
	}

	public String getDate() {
		return date;
	}

	public String getDayIncome() {
		return dayIncome;
	}

	public String getDayyield() {
		return dayyield;
	}

	public String getExperienceGold() {
		return experienceGold;
	}

	public String getFundIsRate() {
		return fundIsRate;
	}

	public String getFundMarketValue() {
		return fundMarketValue;
	}

	public String getGrowthRate() {
		return growthRate;
	}

	public String getHold() {
		return hold;
	}

	/**
	 * Returns 0 when setIsRedeem was never called.
	 */
	public int getIsRedeem() {
		return isRedeem;
	}

	public String getMonthIncome() {
		return monthIncome;
	}

	public String getMonthYield() {
		return monthYield;
	}

	public String getPacketMoney() {
		return packetMoney;
	}

	public String getPerDayIncome() {
		return perDayIncome;
	}

	public String getPerIsRate() {
		return perIsRate;
	}

	public String getPosition() {
		return position;
	}

	public String getProDayIncome() {
		return proDayIncome;
	}

	public String getProGrowthRate() {
		return proGrowthRate;
	}

	public String getProHold() {
		return proHold;
	}

	public String getProIsRate() {
		return proIsRate;
	}

	public String getTotalAsset() {
		return totalAsset;
	}

	public String getYield() {
		return yield;
	}

	/**
	 * Setters overwrite the field with the argument, null included; call order matters only when
	 * the same setter runs twice, and then the last call wins.
	 */
	public void setAddIncome(String addIncome) {
		this.addIncome = addIncome;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDayIncome(String dayIncome) {
		this.dayIncome = dayIncome;
	}

	public void setDayyield(String dayyield) {
		this.dayyield = dayyield;
	}

	public void setExperienceGold(String experienceGold) {
		this.experienceGold = experienceGold;
	}

	public void setFundIsRate(String fundIsRate) {
		this.fundIsRate = fundIsRate;
	}

	public void setFundMarketValue(String fundMarketValue) {
		this.fundMarketValue = fundMarketValue;
	}

	public void setGrowthRate(String growthRate) {
		this.growthRate = growthRate;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public void setIsRedeem(int isRedeem) {
		this.isRedeem = isRedeem;
	}

	public void setMonthIncome(String monthIncome) {
		this.monthIncome = monthIncome;
	}

	public void setMonthYield(String monthYield) {
		this.monthYield = monthYield;
	}

	public void setPacketMoney(String packetMoney) {
		this.packetMoney = packetMoney;
	}

	public void setPerDayIncome(String perDayIncome) {
		this.perDayIncome = perDayIncome;
	}

	public void setPerIsRate(String perIsRate) {
		this.perIsRate = perIsRate;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setProDayIncome(String proDayIncome) {
		this.proDayIncome = proDayIncome;
	}

	public void setProGrowthRate(String proGrowthRate) {
		this.proGrowthRate = proGrowthRate;
	}

	public void setProHold(String proHold) {
		this.proHold = proHold;
	}

	public void setProIsRate(String proIsRate) {
		this.proIsRate = proIsRate;
	}

	public void setTotalAsset(String totalAsset) {
		this.totalAsset = totalAsset;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}
	
}

/*
 * Carries one row of fund screening data: dates, period returns, net value, yield figures, name,
 * code, type and purchase state. Figures that the field notes mark as double are held as Strings,
 * so callers must parse them and handle null for values never set. The only accessor with logic is
 * getFundTypeKey, which fills in a default type key on first read when none was set.
 */
package com.privanex.entity;

import com.privanex.common.constant.FundType;

public class ScreeningInfos {
	private String dataDate;//(string,optional): 数据日期 ,
	private String thisYear;//(string,optional): 今年 ,
	private String oneYear;//(string,optional): 一年 ,
	private String halfYear;//(string,optional): 六个月 ,
	private String currentValue;//(double,optional): 净值 ,
	private String dailyPrice;//(double,optional): 万份收益 ,
	private String monthRate;//(double,optional): 七日年化率 ,
	private String fundName ;//(string,optional): 基金名字 ,
	private String fundCode ;//(string,optional): 基金代码 ,
	/**
	 * Primitive int, so a row whose flag was never set reads as 0.
	 */
	private int isOptionalFund;//(int): 是否可选基金1：是,0：否 ,
	private String fundType ;//(string,optional): 产品类型Currency货币Equity股票基金Bond债券基金Corporate信用基金ETF交易型开放式(指数)基金Index 指数基金Pointed 定向基金Scattered 分散投资Mixing 混合型LOF上市型开放式基金Guaranteed 担保Round封闭式FOF基金中高中低',
	private String startMoney;//(double,optional): 起投金额 ,
	private String fundOperability;//(string,optional): 基金可操作性：0：不可购买不可理财不可交易1：可购买可理财可交易2：不可购买不可理财可交易3：可购买可理财不可交易 ,
	private String purchaseState;//(string,optional): 0不可购买1可购买 ,
	private String monthProfitRate;//(double,optional): 月收益率 ,
	private String yearProfitRate;//(double,optional): 年收益率 ,
	private String millionProfit;//(double,optional): 日盈利万分比 ,
	private String monthIncrease;//(double,optional): 月涨幅 ,
	private String purchaseStateName;//(string,optional): 申购状态 ,
	/**
	 * Stays null until it is set or until getFundTypeKey first runs, which then stores the default
	 * here.
	 */
	private String fundTypeKey;//(string,optional): 基金类型string key ,
	
	
	
	public String getCurrentValue() {
		return currentValue;
	}
	
	public String getDailyPrice() {
		return dailyPrice;
	}

	
	public String getDataDate() {
		return dataDate;
	}
	
	public String getFundCode() {
		return fundCode;
	}
	
	public String getFundName() {
		return fundName;
	}
	
	public String getFundOperability() {
		return fundOperability;
	}
	
	public String getFundType() {
		return fundType;
	}
	
	/**
	 * Lazily defaults the key. When the field is null, it stores FundType.Currency.getValue() into
	 * the field and returns it, so the default persists for later reads. Example: a fresh instance
	 * returns the Currency value on its first call and the same stored string afterwards. Only
	 * null triggers the default; any key already set is returned unchanged.
	 */
	public String getFundTypeKey() 
	{
		if(fundTypeKey==null)
		{
			// Writes back into the field rather than only returning the default, so this getter
			// changes the object's state.
			fundTypeKey=FundType.Currency.getValue();
		}
		return fundTypeKey;
	}
	
	public String getHalfYear() {
		return halfYear;
	}
	
	public int getIsOptionalFund() {
		return isOptionalFund;
	}
	
	public String getMillionProfit() {
		return millionProfit;
	}
	
	public String getMonthIncrease() {
		return monthIncrease;
	}
	
	public String getMonthProfitRate() {
		return monthProfitRate;
	}
	
	public String getMonthRate() {
		return monthRate;
	}
	
	public String getOneYear() {
		return oneYear;
	}
	
	
	public String getPurchaseState() {
		return purchaseState;
	}
	
	public String getPurchaseStateName() {
		return purchaseStateName;
	}
	
	public String getStartMoney() {
		return startMoney;
	}
	
	public String getThisYear() {
		return thisYear;
	}
	
	public String getYearProfitRate() {
		return yearProfitRate;
	}
	
	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}
	
	public void setDailyPrice(String dailyPrice) {
		this.dailyPrice = dailyPrice;
	}
	
	public void setDataDate(String dataDate) {
		this.dataDate = dataDate;
	}
	
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	
	public void setFundOperability(String fundOperability) {
		this.fundOperability = fundOperability;
	}
	
	public void setFundType(String fundType) {
		this.fundType = fundType;
	}
	
	/**
	 * Passing null re-arms the default that getFundTypeKey applies on its next call.
	 */
	public void setFundTypeKey(String fundTypeKey) {
		this.fundTypeKey = fundTypeKey;
	}
	
	public void setHalfYear(String halfYear) {
		this.halfYear = halfYear;
	}
	
	public void setIsOptionalFund(int isOptionalFund) {
		this.isOptionalFund = isOptionalFund;
	}
	
	public void setMillionProfit(String millionProfit) {
		this.millionProfit = millionProfit;
	}
	
	public void setMonthIncrease(String monthIncrease) {
		this.monthIncrease = monthIncrease;
	}
	
	public void setMonthProfitRate(String monthProfitRate) {
		this.monthProfitRate = monthProfitRate;
	}
	
	public void setMonthRate(String monthRate) {
		this.monthRate = monthRate;
	}
	
	public void setOneYear(String oneYear) {
		this.oneYear = oneYear;
	}
	

	public void setPurchaseState(String purchaseState) {
		this.purchaseState = purchaseState;
	}
	
	public void setPurchaseStateName(String purchaseStateName) {
		this.purchaseStateName = purchaseStateName;
	}
	
	public void setStartMoney(String startMoney) {
		this.startMoney = startMoney;
	}
	
	public void setThisYear(String thisYear) {
		this.thisYear = thisYear;
	}
	
	public void setYearProfitRate(String yearProfitRate) {
		this.yearProfitRate = yearProfitRate;
	}
	
	
	
	
	
	
}

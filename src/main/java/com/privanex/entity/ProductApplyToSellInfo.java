/*
 * Response body describing what a holder may redeem in one product: code, name, type, net value,
 * yearly rate, held amount and redeemable amount. It also holds operability and the bound and
 * formula fields for the redemption. Every value is an unparsed string, so any comparison
 * involving holdmax or holdmin needs numeric parsing first.
 */
package com.privanex.entity;

public class ProductApplyToSellInfo extends ResponseBody{
	/**
	 * 赎回信息
	 */
	//产品代码
	private String fundCode;
	//产品名称
	private String fundName;
	//是否允许赎回
	private String fundOperability;
	//基金类型 eg:S01：股票，S02：货币
	private String fundType;
	/**
	 * fundTypeKey and holdmin carry no description; their setters and getters pass them through
	 * unchanged.
	 */
	private String fundTypeKey;
	//持有份额
	private String holdMoney;
	//持有金额小于该值赎回必须一次性赎回
	private String holdmax;
	
	private String holdmin;
	//最新净值
	private String netValue;
	//赎回份额公式
	private String permin;
	//赎回金额
	private String redeemMoney;
	//年化收益率
	private String yearRate;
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
	public String getFundTypeKey() {
		return fundTypeKey;
	}
	public String getHoldMoney() {
		return holdMoney;
	}
	/**
	 * Example: with holdmax "1000" and holdMoney "800", the rule in the field's comment calls for
	 * redeeming everything at once. This class only carries the values and enforces nothing.
	 */
	public String getHoldmax() {
		return holdmax;
	}
	public String getHoldmin() {
		return holdmin;
	}
	public String getNetValue() {
		return netValue;
	}
	/**
	 * permin is described as a formula, so it is kept as text and not evaluated here.
	 */
	public String getPermin() {
		return permin;
	}
	public String getRedeemMoney() {
		return redeemMoney;
	}
	public String getYearRate() {
		return yearRate;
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
	public void setFundTypeKey(String fundTypeKey) {
		this.fundTypeKey = fundTypeKey;
	}
	public void setHoldMoney(String holdMoney) {
		this.holdMoney = holdMoney;
	}
	public void setHoldmax(String holdmax) {
		this.holdmax = holdmax;
	}
	public void setHoldmin(String holdmin) {
		this.holdmin = holdmin;
	}
	public void setNetValue(String netValue) {
		this.netValue = netValue;
	}
	public void setPermin(String permin) {
		this.permin = permin;
	}
	public void setRedeemMoney(String redeemMoney) {
		this.redeemMoney = redeemMoney;
	}
	public void setYearRate(String yearRate) {
		this.yearRate = yearRate;
	}
	
}

/*
 * Response body describing what a buyer may purchase in one product. It covers fund code, name and
 * type keys, net value, yearly rate, minimum investment and available quota. It also holds fee and
 * discount rates, operability, and risk level and name. Every field is a string; only isShowRisk
 * is turned into a boolean, by its getter.
 */
package com.privanex.entity;

public class ProductApplyToBuyInfo extends ResponseBody{
	/**
	 * 申购信息
	 */
	//可用余额
	private String applyquota;
	//折扣比率
	private String discountRate;
	//产品代码 eg:600059SZ
	private String fundCode;
	//产品名称 eg:古越龙珠E号私募投资基金
	private String fundName;
	//申购权限
	private String fundOperability;
	//基金类型(S01：股票，S02：货币)
	private String fundType;
	//基金类型
	private String fundTypeKey;
	//是否展示风险测评按钮
	private String isShowRisk;
	//前端费率比率
	private String levelRate;
	//最新净值
	private String netValue;
	//风险评测等级S01,S02,S03,S04,S05,S06,S07,S08,S09 etc:R3
	private String riskLevel;
	//风险评测等级汉字 etc:平衡型的投资者
	private String riskName;
	//起投金额
	private String startMoney;
	//年化收益率
	private String yearRate;
	public String getApplyquota() {
		return applyquota;
	}
	public String getDiscountRate() {
		return discountRate;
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
	public String getFundTypeKey() {
		return fundTypeKey;
	}
	/**
	 * Boolean.parseBoolean returns true only for "true" in any letter case, such as "TRUE". Null,
	 * "", "1", "yes" or "Y" all give false, which hides the risk-assessment flag.
	 */
	public boolean getIsShowRisk() {
		return Boolean.parseBoolean(isShowRisk);
	}
	public String getLevelRate() {
		return levelRate;
	}
	public String getNetValue() {
		return netValue;
	}
	public String getRiskLevel() {
		return riskLevel;
	}
	public String getRiskName() {
		return riskName;
	}
	public String getStartMoney() {
		return startMoney;
	}
	public String getYearRate() {
		return yearRate;
	}
	public void setApplyquota(String applyquota) {
		this.applyquota = applyquota;
	}
	public void setDiscountRate(String discountRate) {
		this.discountRate = discountRate;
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
	/**
	 * The setter stores the raw text and the getter converts it on every call, so callers only
	 * ever see the boolean form.
	 */
	public void setIsShowRisk(String isShowRisk) {
		this.isShowRisk = isShowRisk;
	}
	public void setLevelRate(String levelRate) {
		this.levelRate = levelRate;
	}
	public void setNetValue(String netValue) {
		this.netValue = netValue;
	}
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}
	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}
	public void setStartMoney(String startMoney) {
		this.startMoney = startMoney;
	}
	public void setYearRate(String yearRate) {
		this.yearRate = yearRate;
	}

}

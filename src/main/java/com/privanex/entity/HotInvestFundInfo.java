/*
 * Plain bean of fourteen String values for one listed fund, filled only through setters and
 * returned unchanged by getters; it does not extend ResponseBody and serves as the element type of
 * HotInvestFundEntity's list.
 */
package com.privanex.entity;

public class HotInvestFundInfo {

	/**
	 * disPlay and disPlayValue keep the capital P, and the accessor names follow it, as getDisPlay
	 * and getDisPlayValue.
	 */
	private String disPlay;
	private String disPlayValue;
	private String fundCode;
	private String fundName;
	private String fundOperability;
	/**
	 * Amounts, rates, sort order and dates are Strings too, so sorting by fundSort or comparing
	 * fundPurchaseAmount compares text unless the caller parses it first; for example "10" sorts
	 * before "9".
	 */
	private String fundPurchaseAmount;
	private String fundSort;
	private String fundTransDate;
	private String fundType;
	/**
	 * fundType and fundTypeKey are two independent fields, and no code here keeps them consistent.
	 */
	private String fundTypeKey;
	private String fundValue;
	private String hotFundDesc;
	private String investHotId;
	/**
	 * Null until set; callers that display it must handle null and non-numeric text.
	 */
	private String yearProfitRate;
	public String getDisPlay() {
		return disPlay;
	}
	public String getDisPlayValue() {
		return disPlayValue;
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
	public String getFundPurchaseAmount() {
		return fundPurchaseAmount;
	}
	public String getFundSort() {
		return fundSort;
	}
	public String getFundTransDate() {
		return fundTransDate;
	}
	public String getFundType() {
		return fundType;
	}
	public String getFundTypeKey() {
		return fundTypeKey;
	}
	public String getFundValue() {
		return fundValue;
	}
	public String getHotFundDesc() {
		return hotFundDesc;
	}
	public String getInvestHotId() {
		return investHotId;
	}
	public String getYearProfitRate() {
		return yearProfitRate;
	}
	public void setDisPlay(String disPlay) {
		this.disPlay = disPlay;
	}
	public void setDisPlayValue(String disPlayValue) {
		this.disPlayValue = disPlayValue;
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
	public void setFundPurchaseAmount(String fundPurchaseAmount) {
		this.fundPurchaseAmount = fundPurchaseAmount;
	}
	public void setFundSort(String fundSort) {
		this.fundSort = fundSort;
	}
	public void setFundTransDate(String fundTransDate) {
		this.fundTransDate = fundTransDate;
	}
	public void setFundType(String fundType) {
		this.fundType = fundType;
	}
	public void setFundTypeKey(String fundTypeKey) {
		this.fundTypeKey = fundTypeKey;
	}
	public void setFundValue(String fundValue) {
		this.fundValue = fundValue;
	}
	public void setHotFundDesc(String hotFundDesc) {
		this.hotFundDesc = hotFundDesc;
	}
	public void setInvestHotId(String investHotId) {
		this.investHotId = investHotId;
	}
	public void setYearProfitRate(String yearProfitRate) {
		this.yearProfitRate = yearProfitRate;
	}
	
}

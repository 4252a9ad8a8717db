/*
 * Holds a fund's code, name and available share, all as strings, so a caller must parse avaShare
 * before doing arithmetic with it.
 */
package com.privanex.entity;

/**
 * 可使用加息券的持仓基金
 */
public class InterestValidFundInfo {
	private String fundCode;
	private String fundName;
	private String avaShare;

	public String getFundCode() {
		return fundCode;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public String getFundName() {
		return fundName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public String getAvaShare() {
		return avaShare;
	}
	public void setAvaShare(String avaShare) {
		this.avaShare = avaShare;
	}
}

/*
 * Mutable pair of fund code and fund name; both strings stay null until set.
 */
package com.privanex.entity;

/**
 * 基金公司旗下的基金
 */
public class CompanyHoldInfo {
	private String fundCode;
	private String fundName;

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
}

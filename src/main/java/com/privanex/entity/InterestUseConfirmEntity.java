/*
 * Plain bean that InterestUseConfirmResponse wraps as couponsDetail; it does not extend
 * ResponseBody itself.
 */
package com.privanex.entity;

public class InterestUseConfirmEntity {

	/**
	 * c_rrDay is an int and r_proportion a double, both 0 when unset, while r_share stays a String
	 * that may be null; callers must handle this mix of types.
	 */
	private int c_rrDay;
	private String fundCode;
	private String fundName;
	private double r_proportion;
	private String r_share;
	
	public int getC_rrDay() {
		return c_rrDay;
	}
	public String getFundCode() {
		return fundCode;
	}
	public String getFundName() {
		return fundName;
	}
	public double getR_proportion() {
		return r_proportion;
	}
	public String getR_share() {
		return r_share;
	}
	public void setC_rrDay(int c_rrDay) {
		this.c_rrDay = c_rrDay;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setR_proportion(double r_proportion) {
		this.r_proportion = r_proportion;
	}
	public void setR_share(String r_share) {
		this.r_share = r_share;
	}
	
}

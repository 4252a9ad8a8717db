/*
 * ResponseBody subclass carrying a fund code and name with rr_beginTime and rr_endTime, the same
 * four String fields InterestProfitInfo has but without its couponsId or rr_sum_profit.
 */
package com.privanex.entity;

public class InterestUserResponse extends ResponseBody {

	private String fundCode;
	private String fundName;
	/**
	 * Times are kept as raw text; no order or format is enforced.
	 */
	private String rr_beginTime;
	private String rr_endTime;
	
	public String getFundCode() {
		return fundCode;
	}
	public String getFundName() {
		return fundName;
	}
	public String getRr_beginTime() {
		return rr_beginTime;
	}
	public String getRr_endTime() {
		return rr_endTime;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public void setRr_beginTime(String rr_beginTime) {
		this.rr_beginTime = rr_beginTime;
	}
	public void setRr_endTime(String rr_endTime) {
		this.rr_endTime = rr_endTime;
	}
	
}

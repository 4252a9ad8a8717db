/*
 * One entry of InterestProfitEntity's rrList: a couponsId, a fund code and name, and an rr_ begin
 * time, end time and sum, all Strings stored as set.
 */
package com.privanex.entity;

public class InterestProfitInfo {

	private String couponsId;
	private String fundCode;
	private String fundName;
	/**
	 * The begin and end times are unparsed text; nothing here checks that rr_beginTime comes
	 * before rr_endTime, and either may be null.
	 */
	private String rr_beginTime;
	private String rr_endTime;
	private String rr_sum_profit;
	
	public String getCouponsId() {
		return couponsId;
	}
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
	public String getRr_sum_profit() {
		return rr_sum_profit;
	}
	public void setCouponsId(String couponsId) {
		this.couponsId = couponsId;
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
	public void setRr_sum_profit(String rr_sum_profit) {
		this.rr_sum_profit = rr_sum_profit;
	}
	
}

/*
 * Holds the detail of one coupon. The two money amounts are doubles, while the id, type, status
 * and times are Strings, each with a plain accessor.
 */
package com.privanex.entity;

public class CouponDetailInfo {
	//领取返利券ID
	private String id;
	private String c_type;
	/**
	 * As primitives, r_estimateRebate and r_transMoney read 0.0 when never set, so an unset amount
	 * cannot be told apart from a real zero. Binary doubles also round decimal amounts: 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	private double r_estimateRebate;
	private String r_rebateStatus;
	private String r_rebateTime;
	private double r_transMoney;
	private String r_transTime;
	
	public String getC_type() {
		return c_type;
	}

	public String getId() {
		return id;
	}

	public double getR_estimateRebate() {
		return r_estimateRebate;
	}

	public String getR_rebateStatus() {
		return r_rebateStatus;
	}

	public String getR_rebateTime() {
		return r_rebateTime;
	}

	public double getR_transMoney() {
		return r_transMoney;
	}

	public String getR_transTime() {
		return r_transTime;
	}

	public void setC_type(String c_type) {
		this.c_type = c_type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setR_estimateRebate(double r_estimateRebate) {
		this.r_estimateRebate = r_estimateRebate;
	}

	public void setR_rebateStatus(String r_rebateStatus) {
		this.r_rebateStatus = r_rebateStatus;
	}

	public void setR_rebateTime(String r_rebateTime) {
		this.r_rebateTime = r_rebateTime;
	}

	public void setR_transMoney(double r_transMoney) {
		this.r_transMoney = r_transMoney;
	}

	public void setR_transTime(String r_transTime) {
		this.r_transTime = r_transTime;
	}
}

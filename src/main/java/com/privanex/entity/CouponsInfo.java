/*
 * Holds one coupon as listed by CouponsListEntity and CouponsApplyListEntity: fund references, a
 * type, a validity window, its own id plus a separate couId and status, and three int rebate
 * figures. Accessors store and return values unchanged. It is Serializable with no explicit
 * serialVersionUID, so changing its fields breaks reading copies serialized before the change.
 */
package com.privanex.entity;

import java.io.Serializable;

/**
 * <返利券实体对象>
 * 
 */
public class CouponsInfo implements Serializable {
	private String id;
	/**
	 * c_fundCode and fundCode are independent fields with separate accessors. Setting one leaves
	 * the other untouched, so code reading the fund must know which one its source fills.
	 */
	private String c_fundCode;
	private String c_fundInfo;
	private String c_fundType;
	private String fundCode;
	/**
	 * The three int fields default to 0 when never set and hold whole numbers only. A fractional
	 * value such as 1.5 cannot be stored; casting it to int before setting gives 1.
	 */
	private int c_rebateCoeff;
	private int c_rebateQuota;
	private int c_rrDay;
	private String c_type;
	private String maxProvince;
	/**
	 * The validity window is two plain Strings. Nothing here parses them or rejects an end time
	 * earlier than the begin time, so deciding whether a coupon is currently valid is left to the
	 * caller.
	 */
	private String c_effectBeginTime;
	private String c_effectEndTime;

	// 债券ID
	private String couId;
	// 债券状态
	private String u_status;

	private String rr_roll_id;

	public int getC_rebateCoeff() {
		return c_rebateCoeff;
	}

	public int getC_rebateQuota() {
		return c_rebateQuota;
	}

	public int getC_rrDay() {
		return c_rrDay;
	}

	public String getC_type() {
		return c_type;
	}
	public String getMaxProvince() {
		return maxProvince;
	}
	
	public String getC_fundCode() {
		return c_fundCode;
	}

	public String getC_fundInfo() {
		return c_fundInfo;
	}

	public String getC_fundType() {
		return c_fundType;
	}

	public String getId() {
		return id;
	}

	/**
	 * @return Returns the rr_roll_id.
	 */
	public String getRr_roll_id() {
		return rr_roll_id;
	}

	/**
	 * @return Returns the couId.
	 */
	public String getCouId() {
		return couId;
	}

	public String getFundCode() {
		return fundCode;
	}

	/**
	 * @return Returns the u_status.
	 */
	public String getU_status() {
		return u_status;
	}

	/**
	 * @param c_effectBeginTime
	 *            The c_effectBeginTime to set.
	 */
	public void setC_effectBeginTime(String c_effectBeginTime) {
		this.c_effectBeginTime = c_effectBeginTime;
	}

	/**
	 * @return Returns the c_effectBeginTime.
	 */
	public String getC_effectBeginTime() {
		return c_effectBeginTime;
	}

	/**
	 * @param c_effectEndTime
	 *            The c_effectEndTime to set.
	 */
	public void setC_effectEndTime(String c_effectEndTime) {
		this.c_effectEndTime = c_effectEndTime;
	}

	/**
	 * @return Returns the c_effectEndTime.
	 */
	public String getC_effectEndTime() {
		return c_effectEndTime;
	}

	public void setC_rebateCoeff(int c_rebateCoeff) {
		this.c_rebateCoeff = c_rebateCoeff;
	}

	public void setC_rebateQuota(int c_rebateQuota) {
		this.c_rebateQuota = c_rebateQuota;
	}

	public void setC_rrDay(int c_rrDay) {
		this.c_rrDay = c_rrDay;
	}

	public void setC_type(String c_type) {
		this.c_type = c_type;
	}
	public void setC_fundCode(String c_fundCode) {
		this.c_fundCode = c_fundCode;
	}

	public void setC_fundInfo(String c_fundInfo) {
		this.c_fundInfo = c_fundInfo;
	}

	public void setC_fundType(String c_fundType) {
		this.c_fundType = c_fundType;
	}

	/**
	 * @param couId
	 *            The couId to set.
	 */
	public void setCouId(String couId) {
		this.couId = couId;
	}
	public void setMaxProvince(String maxProvince) {
		this.maxProvince = maxProvince;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param rr_roll_id
	 *            The rr_roll_id to set.
	 */
	public void setRr_roll_id(String rr_roll_id) {
		this.rr_roll_id = rr_roll_id;
	}

	/**
	 * @param u_status
	 *            The u_status to set.
	 */
	public void setU_status(String u_status) {
		this.u_status = u_status;
	}
}

/*
 * Mutable record for one transaction: amounts, type, payment method, status, dates, nav, volume
 * and redeem income are all strings. It adds a fast-redeem flag and an integer progress position.
 * Nothing is checked or derived: each getter returns exactly what its setter stored, and unset
 * strings stay null.
 */
package com.privanex.entity;

/**
 * 交易详情；successLocation 为交易进度中已成功的步骤序号
 */
public class TradeDetailInfoEntity {
	private String transAmount;
	private String transType;
	private String payType;
	private String status;
	private String transDateTime;
	private String confirmDate;
	private String arrivalDate;
	private String nav;
	private String transVol;
	private String redeemIncome;
	/**
	 * Defaults to false, so a record that never had setFastRedeem called reads as not fast.
	 */
	private boolean fastRedeem;
	/**
	 * Defaults to 0 when unset, so an unset value cannot be told apart from an explicit 0.
	 */
	private int successLocation;

	public String getTransAmount() {
		return transAmount;
	}
	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}
	public String getTransType() {
		return transType;
	}
	public void setTransType(String transType) {
		this.transType = transType;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTransDateTime() {
		return transDateTime;
	}
	public void setTransDateTime(String transDateTime) {
		this.transDateTime = transDateTime;
	}
	public String getConfirmDate() {
		return confirmDate;
	}
	public void setConfirmDate(String confirmDate) {
		this.confirmDate = confirmDate;
	}
	public String getArrivalDate() {
		return arrivalDate;
	}
	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	public String getNav() {
		return nav;
	}
	public void setNav(String nav) {
		this.nav = nav;
	}
	public String getTransVol() {
		return transVol;
	}
	public void setTransVol(String transVol) {
		this.transVol = transVol;
	}
	public String getRedeemIncome() {
		return redeemIncome;
	}
	public void setRedeemIncome(String redeemIncome) {
		this.redeemIncome = redeemIncome;
	}
	public boolean isFastRedeem() {
		return fastRedeem;
	}
	public void setFastRedeem(boolean fastRedeem) {
		this.fastRedeem = fastRedeem;
	}
	public int getSuccessLocation() {
		return successLocation;
	}
	public void setSuccessLocation(int successLocation) {
		this.successLocation = successLocation;
	}
}

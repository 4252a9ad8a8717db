/*
 * Serializable result of a redemption request: application number, redeemed volume, latest net
 * value and transaction time. It also holds the expected confirmation and arrival dates, the
 * working-day rule and the payment way, all kept as strings.
 */
package com.privanex.entity;

import java.io.Serializable;

public class ProductApplyToSell extends ResponseBody implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across compatible edits to
	 * this class.
	 */
	private static final long serialVersionUID = -395142896246241137L;
	/**
	 * 申请单号
	 */
	private String applicationNo;
	/**
	 * 赎回款到账日期
	 */
	private String arrivalDate;
	/**
	 * 预计确认日期
	 */
	private String confirmDate;
	/**
	 * 最新净值 eg:1.0128
	 */
	private String nav;

	/**  
	 * 支付方式 eg:0:宝付,1:银联
	 */
	private String payWay;

	/**  
	 * 交易时间 eg:2015-05-19 15:41:11
	 */
	private String transTime;
	/**  
	 * 赎回份额 eg:1000
	 */
	private String volume;
	/**  
	 * 工作日 eg:T+3
	 */
	private String workDay;
	public String getApplicationNo() {
		return applicationNo;
	}
	public String getArrivalDate() {
		return arrivalDate;
	}
	public String getConfirmDate() {
		return confirmDate;
	}
	public String getNav() {
		return nav;
	}
	public String getPayWay() {
		return payWay;
	}
	public String getTransTime() {
		return transTime;
	}
	public String getVolume() {
		return volume;
	}
	/**
	 * workDay is a label such as T+3 rather than a count, so working out a date from it means
	 * first parsing the number after "T+".
	 */
	public String getWorkDay() {
		return workDay;
	}
	public void setApplicationNo(String applicationNo) {
		this.applicationNo = applicationNo;
	}
	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	public void setConfirmDate(String confirmDate) {
		this.confirmDate = confirmDate;
	}
	public void setNav(String nav) {
		this.nav = nav;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}
	public void setVolume(String volume) {
		this.volume = volume;
	}
	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}


}

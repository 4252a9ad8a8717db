/*
 * Adds five text values to what ResponseBody supplies, with no parsing or checks on any of them.
 */
package com.privanex.entity;

public class MentionNow extends ResponseBody {
	/**
	 * The amount stays a String, so callers parse it before any arithmetic.
	 */
	private String applicationAmount;
	private String arrivalTime;
	/**
	 * Time values are unparsed strings; any gap between them is the caller's to compute.
	 */
	private String calTime;
	private String currentTime;
	private String payType;

	public String getApplicationAmount() {
		return applicationAmount;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public String getCalTime() {
		return calTime;
	}

	public String getCurrentTime() {
		return currentTime;
	}

	public String getPayType() {
		return payType;
	}

	public void setApplicationAmount(String applicationAmount) {
		this.applicationAmount = applicationAmount;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public void setCalTime(String calTime) {
		this.calTime = calTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

}

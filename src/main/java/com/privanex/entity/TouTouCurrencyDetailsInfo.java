/*
 * Plain serializable holder for one operation record, with getters and setters and no logic.
 */
package com.privanex.entity;

import java.io.Serializable;

// TouTouCurrencyDetailsEntity 中 opInfoList 的成员信息
public class TouTouCurrencyDetailsInfo implements Serializable{
	/**
	 * converttmSum and mid are ints that read 0 when never set, so an absent value looks the same
	 * as an explicit 0.
	 */
	private int converttmSum; //兑换或者使用的投投币数量
	private String fundDate;//操作时间
	private int mid;//消息编号
	private String opStatus;//操作状态
	/**
	 * opTime has no note and is stored separately from fundDate; neither value is parsed here.
	 */
	private String opTime;
	/**
	 * opType is a string, so callers compare the noted codes 1 and 2 as the text "1" and "2"; any
	 * other value is stored without complaint.
	 */
	private String opType;//操作类型 （1：收入、2：转换）
	private String opTypeContent;//操作内容

	public int getConverttmSum() {
		return converttmSum;
	}


	public String getFundDate() {
		return fundDate;
	}


	public int getMid() {
		return mid;
	}


	public String getOpStatus() {
		return opStatus;
	}

	public String getOpTime() {
		return opTime;
	}

	public String getOpType() {
		return opType;
	}

	public String getOpTypeContent() {
		return opTypeContent;
	}

	public void setConverttmSum(int converttmSum) {
		this.converttmSum = converttmSum;
	}

	public void setFundDate(String fundDate) {
		this.fundDate = fundDate;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public void setOpStatus(String opStatus) {
		this.opStatus = opStatus;
	}

	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public void setOpTypeContent(String opTypeContent) {
		this.opTypeContent = opTypeContent;
	}
	
	
	
}

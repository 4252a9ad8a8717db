/*
 * Holds one search result row as plain fields with getters and setters and no logic of its own; it
 * extends ResponseBody, so it also carries whatever that base class declares, and it is marked
 * Serializable. Each setter stores its argument unchanged, with no checks or trimming, so null or
 * empty strings pass straight through.
 */
package com.privanex.entity;

import java.io.Serializable;

public class TalentSearchInfo extends ResponseBody implements Serializable {
	private String customerHeadImg; //头像
	private String customerNickName; //	用户昵称
	private String customerNo; //	用户编号
	private String customerUnioMe; //用户名 脱敏处理的
	private String fansClubName; //	粉丝俱乐部名称
	/**
	 * incomeRate is kept as text, not a number, so any parsing or formatting is left to the
	 * caller.
	 */
	private String incomeRate; //	收益率
	/**
	 * An int field starts at 0 when never set, so a missing value reads the same as the explicit 0
	 * case.
	 */
	private int member; //佣金宝会员资格 1 认可 0没资格
	
	public String getCustomerHeadImg() {
		return customerHeadImg;
	}
	public String getCustomerNickName() {
		return customerNickName;
	}
	public String getCustomerNo() {
		return customerNo;
	}
	public String getCustomerUnioMe() {
		return customerUnioMe;
	}
	public String getFansClubName() {
		return fansClubName;
	}
	public String getIncomeRate() {
		return incomeRate;
	}
	public int getMember() {
		return member;
	}
	public void setCustomerHeadImg(String customerHeadImg) {
		this.customerHeadImg = customerHeadImg;
	}
	public void setCustomerNickName(String customerNickName) {
		this.customerNickName = customerNickName;
	}
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	public void setCustomerUnioMe(String customerUnioMe) {
		this.customerUnioMe = customerUnioMe;
	}
	public void setFansClubName(String fansClubName) {
		this.fansClubName = fansClubName;
	}
	public void setIncomeRate(String incomeRate) {
		this.incomeRate = incomeRate;
	}
	public void setMember(int member) {
		this.member = member;
	}
	
	
}

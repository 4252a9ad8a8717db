/*
 * Holds four text properties of one member entry behind plain getters and setters, with no
 * validation.
 */
package com.privanex.entity;

public class MemberListInfo {
	private String customerNo;
	private String headerImg;
	private String nickname;
	/**
	 * yield is text, so callers parse it before any numeric comparison or ranking.
	 */
	private String yield;
	public String getCustomerNo() {
		return customerNo;
	}
	public String getHeaderImg() {
		return headerImg;
	}
	public String getNickname() {
		return nickname;
	}
	public String getYield() {
		return yield;
	}
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	public void setHeaderImg(String headerImg) {
		this.headerImg = headerImg;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setYield(String yield) {
		this.yield = yield;
	}

}

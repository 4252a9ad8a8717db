/*
 * Mutable holder for one person: customer number, name, header image and union position. All four
 * are strings that are never checked and stay null until set.
 */
package com.privanex.entity;

/**
 * 点赞人信息
 */
public class PraiseInfo {
	private String customerNo;
	private String customerName;
	private String headerImg;
	private String unionPos;

	public String getCustomerNo() {
		return customerNo;
	}
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getHeaderImg() {
		return headerImg;
	}
	public void setHeaderImg(String headerImg) {
		this.headerImg = headerImg;
	}
	public String getUnionPos() {
		return unionPos;
	}
	public void setUnionPos(String unionPos) {
		this.unionPos = unionPos;
	}
}

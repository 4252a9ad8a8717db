/*
 * Holds fifteen text properties of one invite record behind plain getters and setters, with no
 * validation, parsing or defaults beyond null.
 */
package com.privanex.entity;

public class LastestInviteInfo {
	/**
	 * Times are stored as raw strings in whatever format the sender used; createTime and
	 * updateTime are never compared or parsed here.
	 */
	private String createTime;
	private String customerName;
	private String customerNo;
	private String headerImg;
	/**
	 * id, customerNo and invitrNo are separate fields with no link enforced between them, so
	 * setting one never updates another.
	 */
	private String id;
	private String invitrNo;
	private String nickname;
	private String signature;
	/**
	 * status is free text; no set of allowed values is checked.
	 */
	private String status;
	/**
	 * The four union fields are independent strings, so a record can carry a unionId with a null
	 * unionName or unionIcon.
	 */
	private String unionIcon;
	private String unionId;
	private String unionName;
	private String unionPos;
	private String updateTime;
	/**
	 * yield is text, so arithmetic or numeric sorting needs the caller to parse it first.
	 */
	private String yield;
	public String getCreateTime() {
		return createTime;
	}
	public String getCustomerName() {
		return customerName;
	}
	public String getCustomerNo() {
		return customerNo;
	}
	public String getHeaderImg() {
		return headerImg;
	}
	public String getId() {
		return id;
	}
	public String getInvitrNo() {
		return invitrNo;
	}
	public String getNickname() {
		return nickname;
	}
	public String getSignature() {
		return signature;
	}
	public String getStatus() {
		return status;
	}
	public String getUnionIcon() {
		return unionIcon;
	}
	public String getUnionId() {
		return unionId;
	}
	public String getUnionName() {
		return unionName;
	}
	public String getUnionPos() {
		return unionPos;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getYield() {
		return yield;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	public void setHeaderImg(String headerImg) {
		this.headerImg = headerImg;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInvitrNo(String invitrNo) {
		this.invitrNo = invitrNo;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUnionIcon(String unionIcon) {
		this.unionIcon = unionIcon;
	}
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}
	public void setUnionPos(String unionPos) {
		this.unionPos = unionPos;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setYield(String yield) {
		this.yield = yield;
	}

}

/*
 * Holds one row of a friend search result as nine string fields with plain getters and setters and
 * no logic; it is the element type of ToufriendSearchListEntity's list and is marked Serializable.
 */
package com.privanex.entity;

import java.io.Serializable;

public class TouFriendSearchInfo implements Serializable {
	private String customerNo; //会员编号
	/**
	 * grade and relType have no notes and are only stored and returned; no value set for them is
	 * checked here.
	 */
	private String grade;
	private String icon;  //头像
	/**
	 * leader is text, not a boolean, so the "1" case is a string comparison left to the caller;
	 * null or any other text simply passes through.
	 */
	private String leader; //是否是群主 1 是
	private String nickname; //昵称
	private String relType;
	private String signatureContent; //签名
	private String unionsID; //投吧编号
	private String unionsName; //投吧昵称
	public String getCustomerNo() {
		return customerNo;
	}
	public String getGrade() {
		return grade;
	}
	public String getIcon() {
		return icon;
	}
	public String getLeader() {
		return leader;
	}
	public String getNickname() {
		return nickname;
	}
	public String getRelType() {
		return relType;
	}
	public String getSignatureContent() {
		return signatureContent;
	}
	public String getUnionsID() {
		return unionsID;
	}
	public String getUnionsName() {
		return unionsName;
	}
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setLeader(String leader) {
		this.leader = leader;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRelType(String relType) {
		this.relType = relType;
	}
	public void setSignatureContent(String signatureContent) {
		this.signatureContent = signatureContent;
	}
	public void setUnionsID(String unionsID) {
		this.unionsID = unionsID;
	}
	public void setUnionsName(String unionsName) {
		this.unionsName = unionsName;
	}
	
		
	
}

/*
 * Holds one friend entry's nine text fields on top of ResponseBody, with plain getters and setters
 * and, unlike MyTouFriend, no age field.
 */
package com.privanex.entity;

public class NewTouFriend extends ResponseBody {
	private String customerNo;
	private String grade;
	private String icon;
	private String leader;
	private String nickname;
	/**
	 * relType is free text; the setter stores any value, including null.
	 */
	private String relType;
	private String signatureContent;
	/**
	 * unionsID and unionsName are set independently, so one can be null while the other is filled.
	 */
	private String unionsID;
	private String unionsName;
	/**
	 * GetRelType and getRelType both return the same relType field, so either name can be called
	 * and they never disagree.
	 */
	public String GetRelType() {
		return relType;
	}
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

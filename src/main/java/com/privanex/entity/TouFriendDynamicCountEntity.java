/*
 * Carries a customer's customerNo, headIcon, nickName and newReplyCount on top of ResponseBody's
 * fields, with plain getters and setters.
 */
package com.privanex.entity;

public class TouFriendDynamicCountEntity extends ResponseBody {

	private String customerNo;

	private String headIcon;

	/**
	 * newReplyCount is a string, so callers must parse it before doing arithmetic, and a null or
	 * non-numeric value reaches them unchanged.
	 */
	private String newReplyCount;

	private String nickName;

	public String getCustomerNo() {
		return customerNo;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public String getNewReplyCount() {
		return newReplyCount;
	}

	public String getNickName() {
		return nickName;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public void setNewReplyCount(String newReplyCount) {
		this.newReplyCount = newReplyCount;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}

/*
 * Mutable profile record: names, union, signature, header image, several flags and display values.
 * It implements Serializable, so the whole object can be put into an Intent extra. Every field is
 * a String or a boolean, and both serialize with no extra handling.
 */
package com.privanex.entity;

import java.io.Serializable;

/**
 * 用户基本信息（userBaseInfo 接口的返回，经 Intent 传给编辑资料页）
 */
public class UserBaseInfo implements Serializable {
	/**
	 * Stays at 1L. Adding fields while keeping it lets older serialized forms load, with the new
	 * fields left at their defaults. Changing it makes those older forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String nickName;
	private String remarkName;
	private String unionName;
	private String unionId;
	private String signature;
	private String headerimg;
	/**
	 * The booleans open, leader and dapeople default to false, so an unset flag reads the same as
	 * an explicit false.
	 */
	private boolean open;
	private boolean leader;
	/**
	 * A String rather than a boolean, so its values are compared as text, and null is possible.
	 */
	private String isSubscribe;
	private String moods;
	private String yield;
	private boolean dapeople;
	private String setType;

	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getRemarkName() {
		return remarkName;
	}
	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}
	public String getUnionName() {
		return unionName;
	}
	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}
	public String getUnionId() {
		return unionId;
	}
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getHeaderimg() {
		return headerimg;
	}
	public void setHeaderimg(String headerimg) {
		this.headerimg = headerimg;
	}
	public boolean getOpen() {
		return open;
	}
	public void setOpen(boolean open) {
		this.open = open;
	}
	public boolean getLeader() {
		return leader;
	}
	public void setLeader(boolean leader) {
		this.leader = leader;
	}
	public String getIsSubscribe() {
		return isSubscribe;
	}
	public void setIsSubscribe(String isSubscribe) {
		this.isSubscribe = isSubscribe;
	}
	public String getMoods() {
		return moods;
	}
	public void setMoods(String moods) {
		this.moods = moods;
	}
	public String getYield() {
		return yield;
	}
	public void setYield(String yield) {
		this.yield = yield;
	}
	public boolean isDapeople() {
		return dapeople;
	}
	public void setDapeople(boolean dapeople) {
		this.dapeople = dapeople;
	}
	public String getSetType() {
		return setType;
	}
	public void setSetType(String setType) {
		this.setType = setType;
	}
}

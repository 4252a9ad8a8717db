/*
 * Holds a mixed set of asset totals, counters, status strings and links behind plain getters and
 * setters; no field is derived from another and no setter checks its input.
 */
package com.privanex.entity;

public class MyAssetsAndState {
	/**
	 * Some counts are int and others String: an int field left unset reads as 0, while an unset
	 * String reads as null, so callers must handle both forms.
	 */
	private int bankCardSum;
	private int couponSum;
	private String eventImage;
	/**
	 * eventUnreadSum, inviterCount and messageCount are counts held as text, so a caller must
	 * parse them before comparing or adding them to the int counters.
	 */
	private String eventUnreadSum;
	private String eventUrl;
	/**
	 * The status fields friendRelStatus, totalStatus and ttGroupStatus are free text with no
	 * allowed values enforced here.
	 */
	private String friendRelStatus;
	private String headIcon;
	private String inviterCount;
	private String messageCount;
	/**
	 * newReplyCount, subscribeCount, subxcribeMessage and ttmSum are separate ints; nothing sums
	 * or links them, and negative values are accepted.
	 */
	private int newReplyCount;
	/**
	 * profit, totalAsset and yield stay strings, so they carry whatever precision and formatting
	 * were set, and any arithmetic on them needs a parse first.
	 */
	private String profit;
	private int subscribeCount;
	private int subxcribeMessage;
	private String totalAsset;
	private String totalStatus;
	private String ttGroupStatus;
	private int ttmSum;
	private String yield;
	public int getBankCardSum() {
		return bankCardSum;
	}
	public int getCouponSum() {
		return couponSum;
	}
	public String getEventImage() {
		return eventImage;
	}
	public String getEventUnreadSum() {
		return eventUnreadSum;
	}
	public String getEventUrl() {
		return eventUrl;
	}
	public String getFriendRelStatus() {
		return friendRelStatus;
	}
	public String getHeadIcon() {
		return headIcon;
	}
	public String getInviterCount() {
		return inviterCount;
	}
	public String getMessageCount() {
		return messageCount;
	}
	public int getNewReplyCount() {
		return newReplyCount;
	}
	public String getProfit() {
		return profit;
	}
	public int getSubscribeCount() {
		return subscribeCount;
	}
	public int getSubxcribeMessage() {
		return subxcribeMessage;
	}
	public String getTotalAsset() {
		return totalAsset;
	}
	public String getTotalStatus() {
		return totalStatus;
	}
	public String getTtGroupStatus() {
		return ttGroupStatus;
	}
	public int getTtmSum() {
		return ttmSum;
	}
	public String getYield() {
		return yield;
	}
	public void setBankCardSum(int bankCardSum) {
		this.bankCardSum = bankCardSum;
	}
	public void setCouponSum(int couponSum) {
		this.couponSum = couponSum;
	}
	public void setEventImage(String eventImage) {
		this.eventImage = eventImage;
	}
	public void setEventUnreadSum(String eventUnreadSum) {
		this.eventUnreadSum = eventUnreadSum;
	}
	public void setEventUrl(String eventUrl) {
		this.eventUrl = eventUrl;
	}
	public void setFriendRelStatus(String friendRelStatus) {
		this.friendRelStatus = friendRelStatus;
	}
	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}
	public void setInviterCount(String inviterCount) {
		this.inviterCount = inviterCount;
	}
	public void setMessageCount(String messageCount) {
		this.messageCount = messageCount;
	}
	public void setNewReplyCount(int newReplyCount) {
		this.newReplyCount = newReplyCount;
	}
	public void setProfit(String profit) {
		this.profit = profit;
	}
	public void setSubscribeCount(int subscribeCount) {
		this.subscribeCount = subscribeCount;
	}
	public void setSubxcribeMessage(int subxcribeMessage) {
		this.subxcribeMessage = subxcribeMessage;
	}
	public void setTotalAsset(String totalAsset) {
		this.totalAsset = totalAsset;
	}
	public void setTotalStatus(String totalStatus) {
		this.totalStatus = totalStatus;
	}
	public void setTtGroupStatus(String ttGroupStatus) {
		this.ttGroupStatus = ttGroupStatus;
	}
	public void setTtmSum(int ttmSum) {
		this.ttmSum = ttmSum;
	}
	public void setYield(String yield) {
		this.yield = yield;
	}

}

/*
 * Holds one post summary as plain fields with getters and setters and no logic: author data,
 * circle, post text and time, a quoted object and several counters. It is the element type of
 * TopicEntity's list and is marked Serializable. Setters store values unchanged, so nulls, empty
 * strings and negative counts all pass through.
 */
package com.privanex.entity;

import java.io.Serializable;

public class TopicInfo implements Serializable {
	private String customerNo;
	/**
	 * hitNum, praiseCount and replyCount are ints that read 0 when never set.
	 */
	private int hitNum;
	private String icon;
	/**
	 * leader is a primitive boolean, so it reads false when never set; its getter is named
	 * getLeader, not isLeader.
	 */
	private boolean leader;
	private String nickname;
	private int praiseCount;
	private String quoteId;
	private String quoteType;
	private int replyCount;
	private String signStr;
	private String topicContent;
	private String topicCreateTime;
	private String topicId;
	/**
	 * topicPraiseCount and topicReplyCount are strings kept apart from the int praiseCount and
	 * replyCount; setting one pair never updates the other, so code that reads counts must choose
	 * which field it uses.
	 */
	private String topicPraiseCount;
	private String topicReplyCount;
	private String topicType;
	private String unionId;
	private String unionName;

	public String getCustomerNo() {
		return customerNo;
	}

	public int getHitNum() {
		return hitNum;
	}

	public String getIcon() {
		return icon;
	}

	public boolean getLeader() {
		return leader;
	}

	public String getNickname() {
		return nickname;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public String getQuoteId() {
		return quoteId;
	}

	public String getQuoteType() {
		return quoteType;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public String getSignStr() {
		return signStr;
	}

	public String getTopicContent() {
		return topicContent;
	}

	public String getTopicCreateTime() {
		return topicCreateTime;
	}

	public String getTopicId() {
		return topicId;
	}

	public String getTopicPraiseCount() {
		return topicPraiseCount;
	}

	public String getTopicReplyCount() {
		return topicReplyCount;
	}

	public String getTopicType() {
		return topicType;
	}

	public String getUnionId() {
		return unionId;
	}

	public String getUnionName() {
		return unionName;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public void setHitNum(int hitNum) {
		this.hitNum = hitNum;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLeader(boolean leader) {
		this.leader = leader;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setQuoteId(String quoteId) {
		this.quoteId = quoteId;
	}

	public void setQuoteType(String quoteType) {
		this.quoteType = quoteType;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setSignStr(String signStr) {
		this.signStr = signStr;
	}

	public void setTopicContent(String topicContent) {
		this.topicContent = topicContent;
	}

	public void setTopicCreateTime(String topicCreateTime) {
		this.topicCreateTime = topicCreateTime;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setTopicPraiseCount(String topicPraiseCount) {
		this.topicPraiseCount = topicPraiseCount;
	}

	public void setTopicReplyCount(String topicReplyCount) {
		this.topicReplyCount = topicReplyCount;
	}

	public void setTopicType(String topicType) {
		this.topicType = topicType;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}

}

/*
 * Holds the details of one post as flat fields with getters and setters and no behaviour: the post
 * text and type, its author, the circle it sits in, a quoted object, counts of praises and
 * replies, and several 0/1 flags. Values arrive and leave unchanged; nothing here checks that
 * counts are non-negative or that flags stay within 0 and 1. It implements Serializable and,
 * unlike the response wrappers, does not extend ResponseBody.
 */
package com.privanex.entity;

import java.io.Serializable;

public class TopicDetailInfo implements Serializable {
	private String createTime; // 创建时间
	/**
	 * These flags are ints rather than booleans, and an unset flag defaults to 0, which the field
	 * notes give as the "not" state.
	 */
	private int isPraise; // 是否已点赞 0未点赞，1已点赞
	private int isPulltop; // 是否可以删除 0不可以，1可以
	/**
	 * isReply has no note; like the other flags it reads 0 when never set.
	 */
	private int isReply;
	private int praiseCount; // 点赞总数
	private String quoteContent; // 内容
	/**
	 * quoteId and quoteType are plain strings that are only stored and returned; no lookup of the
	 * quoted object happens here.
	 */
	private String quoteId; // 关联的对象id
	private String quoteType; // 关联的对象类型

	/**
	 * praiseCount and replyCount are stored totals, not counted from any list in this class, so
	 * they change only through their setters.
	 */
	private int replyCount; // 评论总数
	private String topicContent; // 帖子内容
	private String topicId; // 帖子Id
	private String topicType;

	private String unionId; // 帖子所在圈子Id
	private String unionName; // 帖子所在圈子名称

	private String unionPos; // 圈内职位
	private String userIcon; // 用户头像
	private String userId; // 用户id
	private String userName; // 用户名称

	public String getCreateTime() {
		return createTime;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public int getIsPulltop() {
		return isPulltop;
	}

	public int getIsReply() {
		return isReply;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public String getQuoteContent() {
		return quoteContent;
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

	public String getTopicContent() {
		return topicContent;
	}

	public String getTopicId() {
		return topicId;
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

	public String getUnionPos() {
		return unionPos;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public void setIsPulltop(int isPulltop) {
		this.isPulltop = isPulltop;
	}

	public void setIsReply(int isReply) {
		this.isReply = isReply;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setQuoteContent(String quoteContent) {
		this.quoteContent = quoteContent;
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

	public void setTopicContent(String topicContent) {
		this.topicContent = topicContent;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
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

	public void setUnionPos(String unionPos) {
		this.unionPos = unionPos;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}

/*
 * Holds one comment or reply as carried in ReviewListEntity's list: author details, the union
 * fields, the target it refers to, and reply and praise counters. Two pairs of fields are aliases:
 * commentId with comId, and createTime with creatTime. Each setter of a pair writes both fields,
 * so either getter returns the last value set through either name. The int counters and flags
 * start at 0 when never set; the String fields start as null.
 */
package com.privanex.entity;

import java.io.Serializable;

public class ReviewInfo implements Serializable
{
	// commentId 与 comId 始终保持同值
	private String commentId;

	private String comId;
	
	private String content ;//(string,optional):评论内容 ,
	
	// createTime 与 creatTime 始终保持同值
	private String createTime;
	private String creatTime;

	private String headerImg;
	private String nickName;
	private String customerName;

	private String customerNo;


	private String unionPos;

	private String unionName;
	private String leader;

	private String targetCustNo;

	private String targetCustName;

	private String commentType;//(string,optional): 0普通评论1回复 ,
	/**
	 * Primitive int, so a count that was never set reads as 0 rather than null.
	 */
	private int replayCount;//评论回复条数
	private String targetType;//(string,optional): 区分评论the_rumor:爆料，the_new_case：理财晒单，fans_topic：粉丝帖子，fans_comment：粉丝评论，fans_reply：粉丝回复，the_skit：投头条 
	private int isReply;  //是否有回复内容
	private String targetId;
	private String unionId;
	private int isPraise; //点赞0未赞1赞
	/**
	 * Also primitive, so a missing praise count is indistinguishable from a real count of 0.
	 */
	private int praiseCount;//(int)：点赞数量
	
	
	public String getComId() {
		return comId;
	}
	
	public String getCommentId() {
		return commentId;
	}
	
	
	public String getCommentType() {
		return commentType;
	}
	
	public String getContent() {
		return content;
	}
	
	
	public String getCreatTime() {
		return creatTime;
	}
	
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
	
	public int getIsPraise() {
		return isPraise;
	}
	
	public int getIsReply() {
		return isReply;
	}
	
	public String getLeader() {
		return leader;
	}
	
	public String getNickName() {
		return nickName;
	}
	
	public int getPraiseCount() {
		return praiseCount;
	}
	
	public int getReplayCount() {
		return replayCount;
	}
	
	public String getTargetCustName() {
		return targetCustName;
	}

	public String getTargetCustNo() {
		return targetCustNo;
	}
	
	public String getTargetId() {
		return targetId;
	}
	
	public String getTargetType() {
		return targetType;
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
	
	/**
	 * Stores the given id in both commentId and comId. For example, setComId("c1") makes
	 * getCommentId() and getComId() both return "c1".
	 */
	public void setComId(String commentId) {
		this.commentId = commentId;
		this.comId=commentId;
	}

	/**
	 * Mirrors setComId: the value lands in both fields, so whichever of the two setters ran last
	 * decides what both getters return.
	 */
	public void setCommentId(String comId) {

		this.comId = comId;
		this.commentId=comId;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * Writes both time fields. Calling setCreatTime("t1") and then setCreateTime("t2") leaves both
	 * getters returning "t2".
	 */
	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
		
		this.createTime=creatTime;
	}
	
	/**
	 * Same two-field write as setCreatTime, so callers can use either spelling interchangeably.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
		this.creatTime=createTime;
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
	
	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}
	
	public void setIsReply(int isReply) {
		this.isReply = isReply;
	}
	
	public void setLeader(String leader) {
		this.leader = leader;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
	
	public void setReplayCount(int replayCount) {
		this.replayCount = replayCount;
	}
	
	public void setTargetCustName(String targetCustName) {
		this.targetCustName = targetCustName;
	}


	public void setTargetCustNo(String targetCustNo) {
		this.targetCustNo = targetCustNo;
	}


	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	
	
	public void setTargetType(String targetType) {
		this.targetType = targetType;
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
	


}

/*
 * Holds one entry of a reply feed as flat string and int fields with plain getters and setters and
 * no logic. The fields form two parallel sets: unprefixed ones such as comContent, customerNo and
 * unionId, and top-prefixed ones such as topContent, topCustomerNo and topUnionId. The field notes
 * tag some fields with (1) and others with (2,3), so which fields are filled depends on the case
 * the entry belongs to, and this class does not enforce that. It neither extends ResponseBody nor
 * implements Serializable, and it is the element type of TouFriendDynamicEntity's list.
 */
package com.privanex.entity;

public class TouFriendDynamic {
	/**
	 * comContent, commentId and commentType are stored as given; commentType is a string, and no
	 * code here compares it against known values.
	 */
	private String comContent;
	private String commentId;
	private String commentType;
	private String createTime;
	private String customerNo; // 我回复的人的客户编号（1）
	private String headerImg; // 我回复的人的头像（1）
	/**
	 * isPrise and isReply are int flags that read 0 when never set, so an absent value cannot be
	 * told apart from an explicit 0.
	 */
	private int isPrise;
	private int isReply;
	private String nickName; // 我回复的人的昵称（1）

	/**
	 * priseCount and replyCount are stored totals, not derived from any other field.
	 */
	private int priseCount;
	private int replyCount;
	/**
	 * The top-prefixed fields are independent of their unprefixed twins; setting unionId does not
	 * touch topUnionId, and the reverse holds too, so callers must read the set that matches the
	 * entry.
	 */
	private String topContent;
	private String topCreateTime;
	private String topCustomerNo;
	private String topHeaderImg; // 主题内容中头像(2,3)
	private String topNickName; // 主题内容中发表者/父评论发表者昵称 (2,3)
	private String topTargetType;
	private String topUnionId;
	private String topUnionName;
	private String topUnionPos;
	private String topicId;
	private String unionId; // 主题内容中所在圈子ID(2,3)
	private String unionName; // 主题内容中所在圈子名称 (2,3)
	private String unionPos; // 主题内容中发表者在圈子中的头衔 (2,3)

	public String getComContent() {
		return comContent;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getCommentType() {
		return commentType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCustomerNo() {
		return customerNo;
	}

	public String getHeaderImg() {
		return headerImg;
	}

	public int getIsPrise() {
		return isPrise;
	}

	public int getIsReply() {
		return isReply;
	}

	public String getNickName() {
		return nickName;
	}

	public int getPriseCount() {
		return priseCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public String getTopContent() {
		return topContent;
	}

	public String getTopCreateTime() {
		return topCreateTime;
	}

	public String getTopCustomerNo() {
		return topCustomerNo;
	}

	public String getTopHeaderImg() {
		return topHeaderImg;
	}

	public String getTopNickName() {
		return topNickName;
	}

	public String getTopTargetType() {
		return topTargetType;
	}

	public String getTopUnionId() {
		return topUnionId;
	}

	public String getTopUnionName() {
		return topUnionName;
	}

	public String getTopUnionPos() {
		return topUnionPos;
	}

	public String getTopicId() {
		return topicId;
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

	public void setComContent(String comContent) {
		this.comContent = comContent;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public void setHeaderImg(String headerImg) {
		this.headerImg = headerImg;
	}

	public void setIsPrise(int isPrise) {
		this.isPrise = isPrise;
	}

	public void setIsReply(int isReply) {
		this.isReply = isReply;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPriseCount(int priseCount) {
		this.priseCount = priseCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setTopContent(String topContent) {
		this.topContent = topContent;
	}

	public void setTopCreateTime(String topCreateTime) {
		this.topCreateTime = topCreateTime;
	}

	public void setTopCustomerNo(String topCustomerNo) {
		this.topCustomerNo = topCustomerNo;
	}

	public void setTopHeaderImg(String topHeaderImg) {
		this.topHeaderImg = topHeaderImg;
	}

	public void setTopNickName(String topNickName) {
		this.topNickName = topNickName;
	}

	public void setTopTargetType(String topTargetType) {
		this.topTargetType = topTargetType;
	}

	public void setTopUnionId(String topUnionId) {
		this.topUnionId = topUnionId;
	}

	public void setTopUnionName(String topUnionName) {
		this.topUnionName = topUnionName;
	}

	public void setTopUnionPos(String topUnionPos) {
		this.topUnionPos = topUnionPos;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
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

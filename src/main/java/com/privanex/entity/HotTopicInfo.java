/*
 * Holds one post's values as a plain bean: customer, nickname and icon fields, topic text and
 * counters, an optional quote, and union fields. Each setter only stores its argument and each
 * getter returns it unchanged, so nothing here computes or checks counts. It extends ResponseBody
 * even though HotTopicEntity uses it as a list element, so every element also carries what
 * ResponseBody declares.
 */
package com.privanex.entity;

public class HotTopicInfo extends ResponseBody {
	
	private String commentContent;
	private String comments;
	private String customerNo;
	private String fansGroupName;
	/**
	 * Counters are ints that default to 0, so a post whose count was never set reads as zero
	 * rather than as missing.
	 */
	private int hitNum;
	private String icon;
	/**
	 * isPraise and isReply are ints while isTop is a String, so an int test on the first two
	 * cannot be reused for isTop, which may also be null; the class assigns no meaning to any
	 * value.
	 */
	private int isPraise;
	private int isReply;
	private String isTop;
	private String nickname;
	/**
	 * praiseCount and replyCount are kept apart from topicPraiseCount and topicReplyCount; setting
	 * one pair never updates the other.
	 */
	private int praiseCount;
	private String praises;
	/**
	 * privilige and signaStr keep their spelling as it stands, and the accessor names repeat it.
	 */
	private String privilige;
	/**
	 * The three quote fields are set independently, so a quoteId may be present with a null
	 * quoteContent or quoteType, or the reverse.
	 */
	private String quoteContent;
	private String quoteId;
	private String quoteType;
	private int replyCount;
	private String signaStr;
	private String topicContent;
	/**
	 * The creation time is an unparsed String; ordering posts by it compares text unless the
	 * caller converts it.
	 */
	private String topicCreateTime;
	private String topicId;
	private int topicPraiseCount;
	private int topicReplyCount;
	private String topicType;
	/**
	 * The union fields are plain Strings; nothing here ties them to a FansGroupInfo record with
	 * the same unionId.
	 */
	private String unionId;
	private String unionName;
	private String unionPos;
	
	
	public String getCommentContent() {
		return commentContent;
	}
	public String getComments() {
		return comments;
	}
	public String getCustomerNo() {
		return customerNo;
	}
	public String getFansGroupName() {
		return fansGroupName;
	}
	public int getHitNum() {
		return hitNum;
	}
	public String getIcon() {
		return icon;
	}
	public int getIsPraise() {
		return isPraise;
	}
	public int getIsReply() {
		return isReply;
	}
	public String getIsTop() {
		return isTop;
	}
	public String getNickname() {
		return nickname;
	}
	public int getPraiseCount() {
		return praiseCount;
	}
	public String getPraises() {
		return praises;
	}
	public String getPrivilige() {
		return privilige;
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
	public String getSignaStr() {
		return signaStr;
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
	public int getTopicPraiseCount() {
		return topicPraiseCount;
	}
	public int getTopicReplyCount() {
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
	public String getUnionPos() {
		return unionPos;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	public void setFansGroupName(String fansGroupName) {
		this.fansGroupName = fansGroupName;
	}
	public void setHitNum(int hitNum) {
		this.hitNum = hitNum;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}
	public void setIsReply(int isReply) {
		this.isReply = isReply;
	}
	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
	public void setPraises(String praises) {
		this.praises = praises;
	}
	public void setPrivilige(String privilige) {
		this.privilige = privilige;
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
	public void setSignaStr(String signaStr) {
		this.signaStr = signaStr;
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
	public void setTopicPraiseCount(int topicPraiseCount) {
		this.topicPraiseCount = topicPraiseCount;
	}
	public void setTopicReplyCount(int topicReplyCount) {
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
	public void setUnionPos(String unionPos) {
		this.unionPos = unionPos;
	}
	
}

/*
 * Holds one comment with its author, target and praise state. It extends ResponseBody, so a single
 * comment can be passed wherever a response body is expected, and CommentReviewEntity lists these
 * in listComment. String fields are stored as given and may be null, while the int and boolean
 * fields fall back to 0 and false when never set.
 */
package com.privanex.entity;

public class CommentReviewInfo extends ResponseBody {
    private String commentId;
    private String content;
    private String createTime;
    private String customerName;
    private String customerNo;
    private String headerImg;
    /**
     * isPraise is an int, not a boolean, so callers test it against a number; it reads 0 when
     * unset.
     */
    private int isPraise;
    /**
     * Primitive boolean with an is-prefixed getter, so JavaBeans-style tools treat it as the
     * property leader; it reads false when unset.
     */
    private boolean leader;
    /**
     * praiseCount is not tied to isPraise; setting one leaves the other as it was.
     */
    private int praiseCount;
    private String targetCustName;
    private String targetCustNo;
    private String targetId;
    private String targetType;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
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

    public int getPraiseCount() {
        return praiseCount;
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

    public boolean isLeader() {
        return leader;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setLeader(boolean leader) {
        this.leader = leader;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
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
}

/*
 * Response body with an int isReply and listComment, a list of CommentReviewInfo entries; isReply
 * reads 0 and the list reads null until set.
 */
package com.privanex.entity;

import java.util.List;

public class CommentReviewEntity extends ResponseBody {
    private int isReply;
    private List<CommentReviewInfo> listComment;
    
    public int getIsReply() {
        return isReply;
    }

    public List<CommentReviewInfo> getListComment() {
        return listComment;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public void setListComment(List<CommentReviewInfo> listComment) {
        this.listComment = listComment;
    }


}

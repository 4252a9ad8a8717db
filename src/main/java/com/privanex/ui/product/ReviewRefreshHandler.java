/*
 * Any message resets the review screen to page 1, sets isReviewSuccess so the next successful list
 * response adds one to the review count, and requests the list again; message contents are
 * ignored.
 */
package com.privanex.ui.product;

import android.os.Handler;
import android.os.Message;

/**
 * 评论刷新处理器
 */
class ReviewRefreshHandler extends Handler {
    final CommentInputListener commentInputListener;

    ReviewRefreshHandler(CommentInputListener commentInputListener) {
        this.commentInputListener = commentInputListener;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        commentInputListener.activity.pageIndex = 1;
        commentInputListener.activity.isReviewSuccess = true;
        commentInputListener.activity.requestReviewList();
    }
}

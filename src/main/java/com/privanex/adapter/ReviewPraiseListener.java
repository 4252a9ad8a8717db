/*
 * Handles a tap on a review's praise area: when the login check passes, it sends the praise
 * request for the review's comment id and target type, with a ReviewPraiseCallback that updates
 * the review and row afterwards.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.entity.ReviewInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;

/**
 * 评论点赞点击事件
 */
class ReviewPraiseListener implements View.OnClickListener {
    
    private final ReviewInfo review;
    private final ReviewViewHolder holder;
    final ReviewListAdapter adapter;
    
    ReviewPraiseListener(ReviewListAdapter adapter, ReviewInfo review, ReviewViewHolder holder) {
        this.adapter = adapter;
        this.review = review;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is cast to BaseActivity, so the adapter must be built with one;
        // without a passed check nothing is sent and the row stays as it is.
        if (AppUtils.checkLoginState((BaseActivity)adapter.context, 1001)) {
            HttpUtils.sendPraiseData(adapter.context, review.getCommentId(), review.getTargetType(), true, new ReviewPraiseCallback(this, review, holder));
        }
    }

}

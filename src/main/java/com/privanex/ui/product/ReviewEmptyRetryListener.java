/*
 * Used with the empty review state; a click sends the review list request again with the
 * activity's current pageIndex.
 */
package com.privanex.ui.product;

import com.privanex.common.ChoiceCallback;

/**
 * 评论空态重试监听器
 */
class ReviewEmptyRetryListener implements ChoiceCallback {
    final UserReviewActivity activity;

    ReviewEmptyRetryListener(UserReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.requestReviewList();
    }
}

/*
 * Attached when the first review load fails; a click resends the review list request with
 * pageIndex left as it was.
 */
package com.privanex.ui.product;

import com.privanex.common.ChoiceCallback;

class ReviewLoadFailedRetryListener implements ChoiceCallback {
    final UserReviewActivity activity;

    ReviewLoadFailedRetryListener(UserReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.requestReviewList();
    }
}

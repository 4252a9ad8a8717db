/*
 * Maps a pull on the review list to a page request: a header pull sets pageIndex to 1 so the
 * response replaces the list, and a footer pull increments it so results are appended.
 */
package com.privanex.ui.product;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class ReviewPullRefreshListener implements OnRefreshListener<ListView> {
    final UserReviewActivity activity;

    ReviewPullRefreshListener(UserReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.reviewListView.isHeaderShown()) {
            activity.pageIndex = 1;
        } else {
            activity.pageIndex++;
        }
        activity.requestReviewList();
    }
}

/*
 * Tracks whether the recommended list is scrolled to its top and stores the answer in the
 * fragment's atTop flag, which RecommendTouchListener checks before changing the banner.
 */
package com.privanex.ui.talent;

import android.widget.AbsListView;

class RecommendScrollListener implements AbsListView.OnScrollListener {
    final TalentListFragment fragment;

    RecommendScrollListener(TalentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Positions 0 and 1 both count as the top: a first visible item of 1 sets atTop to true,
        // and 2 sets it to false.
        if (firstVisibleItem <= 1) {
            fragment.atTop = true;
        } else {
            fragment.atTop = false;
        }
    }
}

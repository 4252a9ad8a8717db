/*
 * Reacts to pull gestures on the recommended talent list by changing the banner of the fragment's
 * page controller, so the banner follows the direction of the pull.
 */
package com.privanex.ui.talent;

import android.widget.ListView;

import com.privanex.widget.listview.OnPullEventListener;
import com.privanex.widget.listview.PullAction;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshBase;

class RecommendPullEventListener implements OnPullEventListener<ListView> {
    final TalentListFragment fragment;

    RecommendPullEventListener(TalentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullAction state,
                            PullMode direction) {
        // Only the pull-to-refresh state acts; other states leave the banner alone. A pull from
        // the start expands the banner, and a pull from the end collapses it.
        if (state == PullAction.PULL_TO_REFRESH) {
            if (direction == PullMode.PULL_FROM_START) {
                fragment.pageController.expandBanner();
            } else if (direction == PullMode.PULL_FROM_END) {
                fragment.pageController.collapseBanner();
            }
        }
    }
}

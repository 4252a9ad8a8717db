/*
 * Pull-to-refresh handler for the recommended talent list. A top pull sets page to 1 and a bottom
 * pull increments it; both then reload without a loading dialog.
 */
package com.privanex.ui.talent;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class RecommendRefreshListener implements OnRefreshListener<ListView> {
    final TalentListFragment fragment;

    RecommendRefreshListener(TalentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        if (fragment.listView.isHeaderShown()) {
            fragment.page = 1;
        } else {
            ++fragment.page;
        }
        fragment.loadTalents(false);
    }
}

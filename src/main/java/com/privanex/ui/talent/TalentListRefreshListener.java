/*
 * Pull-to-refresh handler for TalentListFragment2. A top pull reloads page 1 and a bottom pull
 * asks for the next page, both with the current sortType and no loading dialog.
 */
package com.privanex.ui.talent;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class TalentListRefreshListener implements OnRefreshListener<ListView> {
    final TalentListFragment2 fragment;

    TalentListRefreshListener(TalentListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        if (fragment.listView.isHeaderShown()) {
            fragment.page = 1;
        } else {
            ++fragment.page;
        }
        fragment.loadTalents(fragment.sortType, false);
    }
}

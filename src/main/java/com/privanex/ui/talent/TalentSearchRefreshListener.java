/*
 * Pull-to-refresh handler for the search results list. A pull from either end calls loadResults
 * without a loading dialog; unlike the other refresh listeners, it changes no page counter itself.
 */
package com.privanex.ui.talent;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class TalentSearchRefreshListener implements OnRefreshListener<ListView> {
    final TalentSearchResultActivity activity;

    TalentSearchRefreshListener(TalentSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // 刷新加载数据
        activity.loadResults(false);
    }
}

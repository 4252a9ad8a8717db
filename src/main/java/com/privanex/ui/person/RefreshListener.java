/*
 * Pull handler for FantasticListActivity's list. A pull from the top, where the header is shown,
 * resets page to 1. Otherwise page advances by one, for example from 3 to 4. loadData(false) then
 * fetches that page.
 */
package com.privanex.ui.person;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

// 达人列表的下拉刷新/上拉加载监听器
class RefreshListener implements OnRefreshListener<ListView> {
    final FantasticListActivity activity;

    RefreshListener(FantasticListActivity fantasticListActivity) {
        this.activity = fantasticListActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.listView.isHeaderShown()) {
            activity.page = 1;
        } else {
            activity.page++;
        }
        activity.loadData(false);
    }
}

/*
 * Pull-to-refresh handler for the friend search results: it moves pageIndex and calls
 * requestSearch(false).
 */
package com.privanex.ui.person;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

// 定义一个下拉刷新的监听器
class FriendSearchRefreshListener implements OnRefreshListener<ListView> {
    final TouFriendSearchActivity activity;

    FriendSearchRefreshListener(TouFriendSearchActivity touFriendSearchActivity) {
        this.activity = touFriendSearchActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling the header down restarts at page 1; pulling up for more increments it, e.g. 1
        // becomes 2.
        if (activity.listView.isHeaderShown()) {
            activity.pageIndex = 1;
        } else {
            activity.pageIndex++;
        }
        activity.requestSearch(false);
    }
}

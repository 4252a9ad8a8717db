/*
 * Pull-to-refresh handler for the friend circle list that adjusts pageIndex and then calls
 * requestFriendCircle().
 */
package com.privanex.ui.person;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

// 定义了一个下拉刷新列表的监听器
class FriendCircleRefreshListener implements OnRefreshListener<ListView> {
    final TouFriendCircleActivity activity;

    FriendCircleRefreshListener(TouFriendCircleActivity touFriendCircleActivity) {
        this.activity = touFriendCircleActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A shown header marks a pull-down, which resets to page 1; a pull-up moves to the next
        // page, e.g. 4 becomes 5.
        if (activity.listView.isHeaderShown()) {
            activity.pageIndex = 1;
        } else {
            activity.pageIndex++;
        }
        activity.requestFriendCircle();
    }
}

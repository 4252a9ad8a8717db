/*
 * Pull-to-refresh handler for the activities centre list; it moves the activity's shared startPage
 * counter and then reloads with loadActivities(false).
 */
package com.privanex.ui.person;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

// 定义下拉刷新的监听器
class ActivitiesRefreshListener implements OnRefreshListener<ListView> {
    final ActivitiesCenterActivity activity;

    ActivitiesRefreshListener(ActivitiesCenterActivity activitiesCenterActivity) {
        this.activity = activitiesCenterActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A visible header means a pull-down, so paging restarts at page 1; otherwise it is a
        // pull-up for more, e.g. startPage 2 becomes 3 before loading.
        if (activity.listView.isHeaderShown()) {
            // 下拉刷新的操作
            activity.startPage = 1;
            activity.loadActivities(false);
        } else {
            // 加载更多的操作
            activity.startPage++;
            activity.loadActivities(false);
        }
    }
}

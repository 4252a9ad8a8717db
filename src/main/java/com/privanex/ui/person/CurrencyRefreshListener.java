/*
 * Pull-to-refresh handler for the currency details list: it sets the activity's pageIndex and then
 * loads the details.
 */
package com.privanex.ui.person;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

// 下拉刷新或加载更多时调用的监听方法
class CurrencyRefreshListener implements OnRefreshListener<ListView> {
    final TouTouCurrencyActivity activity;

    CurrencyRefreshListener(TouTouCurrencyActivity touTouCurrencyActivity) {
        this.activity = touTouCurrencyActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A shown header means pull-down, so paging restarts at 1; otherwise a pull-up asks for
        // the next page, e.g. pageIndex 2 becomes 3.
        if (activity.detailsListView.isHeaderShown()) {
            activity.pageIndex = 1;
        } else {
            activity.pageIndex++;
        }
        activity.loadCurrencyDetails();
    }
}

/*
 * A load-more handler for the history value list. It advances the activity's currentPage by one
 * and requests history without a loading dialog. It never resets to the first page, whichever way
 * the list is pulled.
 */
package com.privanex.ui.commodity;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class HistoryValueLoadMoreListener implements OnRefreshListener<ListView> {

    final HistoryValueActivity activity;


    HistoryValueLoadMoreListener(HistoryValueActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // 更新当前的pageIndex
        activity.currentPage += 1;
        activity.requestHistory(false);
    }
}

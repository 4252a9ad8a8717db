/*
 * Pull-to-refresh handler for the trade record list. Each pull increases the activity's
 * currentPage by one, then calls loadRecords(false, 0), so the counter is updated before the load
 * starts.
 */
package com.privanex.ui.combination;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

/**
 * @description  交易记录下拉回调
 */
class TradeRecordRefreshListener implements OnRefreshListener<ListView> {

    final TradeRecordActivity outer;

    TradeRecordRefreshListener(TradeRecordActivity _outer){
        outer = _outer;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        outer.currentPage++;
        outer.loadRecords(false, 0);
    }
}

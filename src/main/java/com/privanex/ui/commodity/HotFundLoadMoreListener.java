/*
 * Turns each pull on the hot-fund list into a load-more request. It increments the fragment's
 * pageIndex and then calls loadFunds, so the next page is requested.
 */
package com.privanex.ui.commodity;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class HotFundLoadMoreListener implements OnRefreshListener<ListView> {
    final InvestmentHotFragment pFragment;

    HotFundLoadMoreListener(InvestmentHotFragment pFragment) {
        super();
        this.pFragment = pFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pRefreshView) {
        pFragment.pageIndex++;
        pFragment.loadFunds();
    }
}

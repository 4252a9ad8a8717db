/*
 * Handles pull-to-refresh on the fund market list. When the pull-down header is shown, it resets
 * the page to 1 so the response replaces the list. Otherwise it advances pageIndex by one so the
 * response is appended. It then requests without a loading dialog.
 */
package com.privanex.ui.commodity;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

/**
 * Refresh listener of the fund market list.
 */
class FundMarketRefreshListener implements OnRefreshListener<ListView> {
    final FundMarketFragment       fragment;


    FundMarketRefreshListener(FundMarketFragment mFragment) {
        fragment = mFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.fundListView.isHeaderShown()) {
            fragment.pageIndex = 1;
        } else {
            fragment.pageIndex = fragment.pageIndex + 1;
        }
        fragment.requestData(false);
    }
}

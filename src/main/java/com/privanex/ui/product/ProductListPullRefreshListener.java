/*
 * Turns a pull on the product list into a screening request with the activity's current filter,
 * sort field and direction.
 */
package com.privanex.ui.product;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

/**
 * 列表下拉刷新监听器
 */
class ProductListPullRefreshListener implements OnRefreshListener<ListView> {
    final ProductListActivity activity;

    ProductListPullRefreshListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A header pull restarts at page 1; a footer pull moves startPage on by one to fetch the
        // next page.
        if (activity.productListLv.isHeaderShown()) {
            activity.startPage = 1;
        } else {
            activity.startPage++;
        }
        activity.requestScreening(activity.filterType, false, activity.sortField,
                activity.sortWay);
    }
}

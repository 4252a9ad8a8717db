/*
 * Gets a pull from the top through onRefresh and a pull from the bottom through onLoadMore.
 */
package com.privanex.widget.listview;

import android.view.View;

/**
 * 分别回调下拉刷新与上拉加载更多
 */
public interface OnLoadMoreListener<T extends View> {

	void onRefresh(PullToRefreshBase<T> refreshView);

	void onLoadMore(PullToRefreshBase<T> refreshView);
}

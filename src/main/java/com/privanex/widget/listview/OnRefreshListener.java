/*
 * Gets a completed pull in either direction through a single onRefresh call.
 */
package com.privanex.widget.listview;

import android.view.View;

/**
 * 下拉或上拉松手后回调；方向用 PullToRefreshBase.isHeaderShown() 区分
 */
public interface OnRefreshListener<T extends View> {

	void onRefresh(PullToRefreshBase<T> refreshView);
}

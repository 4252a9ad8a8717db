/*
 * Load-more callback for the union list. It increments the activity's pageIndex before each
 * request, so each call asks for the next page.
 */
package com.privanex.ui.union;

import android.widget.ListView;

import com.privanex.widget.listview.OnLoadMoreListener;
import com.privanex.widget.listview.PullToRefreshBase;

class UnionListLoadMoreListener implements
		OnLoadMoreListener<ListView> {
	final UnionListActivity activity;

	UnionListLoadMoreListener(UnionListActivity unionListActivity) {
		activity = unionListActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex++;
		activity.requestUnionList(false);
	}

}

/*
 * Pull-to-refresh handler for UnionSquareFragment: a header pull sets pageIndex to 1 and a footer
 * pull to the next page, and then topics are requested with showLoading false.
 */
package com.privanex.ui.union;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

/**
 * 
 * 内容：加载刷新监听接口
 * 
 */
class UnionSquareRefreshListener implements OnRefreshListener<ListView> {
	
	final UnionSquareFragment fragment;

	UnionSquareRefreshListener(UnionSquareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.squareListView.isHeaderShown()) {
			fragment.pageIndex = 1;
		} else {
			fragment.pageIndex++;
		}
		fragment.loadTopics(false);
	}
}

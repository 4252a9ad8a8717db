/*
 * Pull-to-refresh handler for UnionMeFragment's topic list: a header pull resets pageIndex to 1, a
 * footer pull advances it, and loadTopicList then requests that page.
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
class UnionMeRefreshListener implements OnRefreshListener<ListView> {
	
	final UnionMeFragment fragment;

	UnionMeRefreshListener(UnionMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.topicListView.isHeaderShown()) {
			fragment.pageIndex = 1;
		} else {
			fragment.pageIndex++;
		}
		fragment.loadTopicList();
	}
}

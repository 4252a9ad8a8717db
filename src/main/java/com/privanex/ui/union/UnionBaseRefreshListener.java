/*
 * Pull-to-refresh handler for CommentListFragment: a pull from the header restarts at page 1, a
 * pull from the footer moves to the next page, and then the comments are loaded.
 */
package com.privanex.ui.union;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class UnionBaseRefreshListener implements OnRefreshListener<ListView> {

	final CommentListFragment fragment;

	UnionBaseRefreshListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.commentList.isHeaderShown()) {
			fragment.pageIndex = 1;
		} else {
			fragment.pageIndex++;
		}
		fragment.loadComments();
	}
}

/*
 * Pull-to-refresh callback for the praise list. It writes the fragment's shared pageIndex before
 * triggering a load, and the fragment's response handler steps the index back if a later page
 * fails.
 */
package com.privanex.ui.union;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class PraiseListRefreshListener implements OnRefreshListener<ListView> {
	final PraiseListFragment fragment;

	PraiseListRefreshListener(PraiseListFragment praiseListFragment) {
		fragment = praiseListFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// pulling down reloads the first page, pulling up loads the next one
		if (fragment.praiseList.isHeaderShown()) {
			fragment.pageIndex = 1;
		} else {
			fragment.pageIndex++;
		}

		fragment.loadPraiseList();
	}
}

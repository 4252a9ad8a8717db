/*
 * Refresh listener for the search results list. Pulling the header down resets startPage to 1, and
 * otherwise the page advances by one. The search is then resent with the activity's current
 * keyword through ProductSearchActivity.sendSearchRequest, which reads the updated page.
 */
package com.privanex.ui.product;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class SearchInfosLoadMoreListener implements OnRefreshListener<ListView> {
	final ProductSearchInfosActivity activity;

	SearchInfosLoadMoreListener(final ProductSearchInfosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// pulling down reloads from the first page, otherwise load the next one
		if (this.activity.listView.isHeaderShown()) {
			activity.startPage = 1;
		} else {

			activity.startPage += 1;
		}
		ProductSearchActivity.sendSearchRequest(activity.searchKeyword,
				this.activity.mContext, this.activity);
	}
}

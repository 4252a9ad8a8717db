/*
 * Pull-to-refresh listener that advances the person page's pageIndex before requesting the topic
 * list, so the request reads the next page number.
 */
package com.privanex.ui.person;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class LoadMoreListener implements OnRefreshListener<ListView> {
	final PersonPageActivity activity;

	LoadMoreListener(PersonPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex++;
		activity.requestTopicList();
	}
}

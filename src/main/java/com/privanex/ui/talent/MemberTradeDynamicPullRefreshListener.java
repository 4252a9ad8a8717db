/*
 * Pull-to-refresh callback for MemberTradeDynamicActivity that sets the owner's package-visible
 * pageIndex before calling requestTopicList, so the request always reads the updated page.
 */
package com.privanex.ui.talent;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

/**
 * 下拉回到第一页，上拉加载下一页。
 */
class MemberTradeDynamicPullRefreshListener implements OnRefreshListener<ListView> {

	final MemberTradeDynamicActivity owner;

	MemberTradeDynamicPullRefreshListener(MemberTradeDynamicActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (owner.topicListView.isHeaderShown()) {
			owner.pageIndex = 1;
		} else {
			owner.pageIndex++;
		}
		owner.requestTopicList();
	}

}

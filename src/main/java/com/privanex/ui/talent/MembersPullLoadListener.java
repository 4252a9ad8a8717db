/*
 * Pull handler for the members list: every pull, from either end, advances pageIndex by one before
 * reloading, so from page 1 the next request asks for page 2.
 */
package com.privanex.ui.talent;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class MembersPullLoadListener implements OnRefreshListener<ListView> {

	final FansGroupMembersActivity owner;
	
	MembersPullLoadListener(FansGroupMembersActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.pageIndex++;
		owner.loadMembers();
	}
	
}

/*
 * Pull handler for the ranking list: a pull that shows the header restarts at page 1, and any
 * other pull asks for the next page (2 becomes 3). Both reload with the current sort type and no
 * progress dialog.
 */
package com.privanex.ui.talent;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class PullRefreshListener implements OnRefreshListener<ListView> {

	final FansGroupRankFragment owner;
	
	PullRefreshListener(FansGroupRankFragment owner) {
		this.owner = owner;
	}
	
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		
		if(owner.listView.isHeaderShown()){
			owner.pageNumber = 1;
		}else{
			owner.pageNumber++;
		}
		
		owner.loadTalents(owner.sortType, false);
	}
	
	
}

package com.privanex.ui.person;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class MySubscribePullListener implements OnRefreshListener<ListView> {
    final MySubscribeActivity owner;

    MySubscribePullListener(MySubscribeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down restarts from page 1. Any other pull moves to the next page before loading.
        if (owner.listView.isHeaderShown()) {
            owner.pageIndex = 1;
        } else {
            owner.pageIndex++;
        }
        owner.loadContent(false);
    }
}

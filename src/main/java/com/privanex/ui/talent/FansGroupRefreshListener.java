/*
 * Pull-to-refresh handler for the fans group topic list. A pull from the top resets the activity's
 * pageIndex to 1, and a pull from the bottom advances it by one; either way, topics are then
 * reloaded.
 */
package com.privanex.ui.talent;

import android.widget.ListView;

import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullToRefreshBase;

class FansGroupRefreshListener implements OnRefreshListener<ListView> {
    final FansGroupActivity activity;

    FansGroupRefreshListener(FansGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        if (activity.topicList.isHeaderShown()) {
            activity.pageIndex = 1;
        } else {
            ++activity.pageIndex;
        }
        activity.loadTopics();
    }
}

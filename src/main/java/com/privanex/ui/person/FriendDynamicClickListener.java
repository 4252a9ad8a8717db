/*
 * Click listener for a view on the friend dynamic screen; every tap calls loadHistoryDynamic() on
 * the activity.
 */
package com.privanex.ui.person;

import android.view.View;

class FriendDynamicClickListener implements View.OnClickListener {
    final TouFriendDynamicActivity activity;

    FriendDynamicClickListener(TouFriendDynamicActivity touFriendDynamicActivity) {
        this.activity = touFriendDynamicActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loadHistoryDynamic();
    }
}

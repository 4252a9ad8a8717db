/*
 * Retry callback for the friend dynamic screen; any choice value calls loadDynamicList() again.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class FriendDynamicRetryListener implements ChoiceCallback {
    final TouFriendDynamicActivity activity;

    FriendDynamicRetryListener(TouFriendDynamicActivity touFriendDynamicActivity) {
        this.activity = touFriendDynamicActivity;
    }

    @Override
    public void onClick(int choice) {
        activity.loadDynamicList();
    }
}

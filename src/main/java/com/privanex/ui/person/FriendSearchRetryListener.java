/*
 * Retry callback that repeats the search through onSearchSubmit() whatever choice the dialog
 * reports.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

// 定义了需要再次搜索的回调方法
class FriendSearchRetryListener implements ChoiceCallback {

    final TouFriendSearchActivity activity;

    FriendSearchRetryListener(TouFriendSearchActivity touFriendSearchActivity) {
        this.activity = touFriendSearchActivity;
    }

    @Override
    public void onClick(int choice) {
        activity.onSearchSubmit();
    }
}

/*
 * Choice callback that reruns the friend search through onSearchSubmit(), the same entry point the
 * Enter key listener uses.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

// 点击后重新搜索
class FriendSearchClickListener implements ChoiceCallback {
    final TouFriendSearchActivity activity;

    FriendSearchClickListener(TouFriendSearchActivity touFriendSearchActivity) {
        this.activity = touFriendSearchActivity;
    }

    @Override
    public void onClick(int choice) {
        activity.onSearchSubmit();
    }
}

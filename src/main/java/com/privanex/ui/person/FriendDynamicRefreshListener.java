/*
 * Choice callback that ignores the choice and reloads the friend dynamic list via
 * loadDynamicList(); unlike the list refresh listeners it keeps no page state.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

// 定义一个刷新页面的监听器
class FriendDynamicRefreshListener implements ChoiceCallback {
    final TouFriendDynamicActivity activity;

    FriendDynamicRefreshListener(TouFriendDynamicActivity touFriendDynamicActivity) {
        this.activity = touFriendDynamicActivity;
    }

    @Override
    public void onClick(int choice) {
        activity.loadDynamicList();
    }
}

/*
 * Choice callback for the friend circle screen that ignores the choice and requests the friend
 * circle data again through requestFriendCircle().
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

// 定义了一个点击的监听器
class FriendCircleClickListener implements ChoiceCallback {

    final TouFriendCircleActivity activity;

    FriendCircleClickListener(TouFriendCircleActivity touFriendCircleActivity) {
        this.activity = touFriendCircleActivity;
    }

    @Override
    public void onClick(int choice) {
        activity.requestFriendCircle();
    }
}

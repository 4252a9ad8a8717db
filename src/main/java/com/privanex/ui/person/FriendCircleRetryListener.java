/*
 * Retry hook: any choice calls requestFriendCircle() again and leaves pageIndex unchanged.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

// 点击后重新请求朋友圈数据
class FriendCircleRetryListener implements ChoiceCallback {
    final TouFriendCircleActivity activity;

    FriendCircleRetryListener(TouFriendCircleActivity touFriendCircleActivity) {
        this.activity = touFriendCircleActivity;
    }

    @Override
    public void onClick(int choice) {
        activity.requestFriendCircle();
    }
}

/*
 * Retry callback for the latest-invite screen: whatever choice the failed-load view reports, it
 * calls requestInviteList on the owning activity again.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

// 邀请列表加载失败时点击重新加载
class InviteRetryListener implements ChoiceCallback {
    final LastestInviteActivity activity;

    InviteRetryListener(LastestInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int choice) {
        activity.requestInviteList();
    }
}

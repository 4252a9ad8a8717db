/*
 * Removes the handled invite from the activity's list by equals, refreshes the adapter, then lets
 * the activity show its empty state.
 */
package com.privanex.ui.person;

import com.privanex.common.callback.InfoCallback;

// 同意或拒绝邀请成功后，把这条邀请移出列表
class InviteHandledCallback implements InfoCallback {
    final LastestInviteActivity activity;

    InviteHandledCallback(LastestInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleInfo(Object info) {
        activity.inviteList.remove(info);
        activity.adapter.notifyDataSetChanged();
        activity.showEmptyIfNone();
    }
}

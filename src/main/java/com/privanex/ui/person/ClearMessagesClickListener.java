/*
 * First step of clearing the friend-dynamic messages: any choice opens a confirmation prompt, and
 * ClearMessagesConfirmListener clears only if the user confirms.
 */
package com.privanex.ui.person;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;

// 单击清空消息
class ClearMessagesClickListener implements ChoiceCallback {
    final TouFriendDynamicActivity activity;

    ClearMessagesClickListener(TouFriendDynamicActivity touFriendDynamicActivity) {
        this.activity = touFriendDynamicActivity;
    }

    @Override
    public void onClick(int choice) {
        String msg = "确定要清空所有的消息吗？";
        // No title and no second button text are passed; the cancel label comes from
        // R.string.cancel.
        DialogHelper.showPromptDialog(activity.mContext, null, msg, activity.getString(R.string.cancel),
                null, new ClearMessagesConfirmListener(this));
    }
}

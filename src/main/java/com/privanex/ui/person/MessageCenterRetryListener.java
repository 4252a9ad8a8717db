/*
 * Retry callback for the message list: any choice calls MessageCenterActivity.reload, which shows
 * the loading state and fetches again.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

// 消息列表加载失败时点击重新加载
class MessageCenterRetryListener implements ChoiceCallback {
    final MessageCenterActivity activity;

    MessageCenterRetryListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int choice) {
        activity.reload();
    }
}

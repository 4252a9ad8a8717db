package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

/**
 * Choice 1 requests deletion for userId, then stores that same id as selectedMessageId. Any other
 * choice does nothing.
 */
class MessageCenterSelectListener implements ChoiceCallback {
    private final String userId;

    final MessageCenterActivity owner;

    MessageCenterSelectListener(MessageCenterActivity owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void onClick(int which) {
        switch (which) {
            case 0:
                break;
            case 1:
                owner.requestDeleteMessage(userId, "false", true);
                owner.selectedMessageId = userId;
                break;
            default:
                break;
        }
    }
}

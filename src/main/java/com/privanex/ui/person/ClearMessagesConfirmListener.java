/*
 * Second step of clearing messages: choice 1 calls clearDynamicMessage() on the activity reached
 * through the ClearMessagesClickListener that created this listener; other choices do nothing.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class ClearMessagesConfirmListener implements ChoiceCallback {
    final ClearMessagesClickListener outer;

    ClearMessagesConfirmListener(ClearMessagesClickListener clearMessagesClickListener) {
        this.outer = clearMessagesClickListener;
    }

    @Override
    public void onClick(int choice) {
        if (1 == choice) {
            outer.activity.clearDynamicMessage();
        }
    }
}

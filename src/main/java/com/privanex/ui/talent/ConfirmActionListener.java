/*
 * Dialog choice callback that deletes the activity's selected comment when the option at position
 * 1 is picked; any other position does nothing.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class ConfirmActionListener implements ChoiceCallback {
    final FansGroupTopicActivity activity;

    ConfirmActionListener(FansGroupTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        if (position == 1) {
            activity.deleteComment();
        }
    }
}

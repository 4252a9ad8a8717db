/*
 * Dialog choice callback that reloads the activity's praise list for every choice; the picked
 * position is never read.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class RefreshButtonListener implements ChoiceCallback {
    final FansGroupTopicActivity activity;

    RefreshButtonListener(FansGroupTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.loadPraises();
    }
}

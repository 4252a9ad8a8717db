/*
 * Reloads the activity's praise list when any dialog option is picked, without looking at which
 * position was chosen.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class RefreshClickListener implements ChoiceCallback {
    final FansGroupTopicActivity activity;

    RefreshClickListener(FansGroupTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.loadPraises();
    }
}

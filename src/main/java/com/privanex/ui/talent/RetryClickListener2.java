/*
 * Retries loading the activity's praise list on any dialog choice; the position argument plays no
 * part.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class RetryClickListener2 implements ChoiceCallback {
    final FansGroupTopicActivity activity;

    RetryClickListener2(FansGroupTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.loadPraises();
    }
}

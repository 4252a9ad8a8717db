/*
 * Choice callback that calls the activity's loadPraises on each click, whatever position the
 * dialog reports.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class ReloadClickListener implements ChoiceCallback {
    final FansGroupTopicActivity activity;

    ReloadClickListener(FansGroupTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.loadPraises();
    }
}

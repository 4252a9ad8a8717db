/*
 * A callback that ignores the clicked position and asks its activity to request the hot investment
 * data again.
 */
package com.privanex.ui.commodity;

import com.privanex.common.ChoiceCallback;

class HotInvestClickListener implements ChoiceCallback {
    final HotInvestActivity activity;


    HotInvestClickListener(HotInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.requestInvestHot();
    }
}

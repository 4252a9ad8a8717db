/*
 * Hides the second talent card layout. It uses INVISIBLE, so the view keeps its space in the
 * layout.
 */
package com.privanex.ui.talent;

import android.view.View;

class ShakeHideViewRunnable implements Runnable {
    final ShakeFindTalentActivity activity;

    ShakeHideViewRunnable(ShakeFindTalentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.talentCard2Ly.setVisibility(View.INVISIBLE);
    }
}

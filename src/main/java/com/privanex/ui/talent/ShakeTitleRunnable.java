/*
 * Sets the title to the shake text, then re-posts itself with a 1 ms delay, so it keeps repeating
 * until it is removed from the handler.
 */
package com.privanex.ui.talent;

import com.privanex.R;

class ShakeTitleRunnable implements Runnable {
    final ShakeFindTalentActivity activity;

    ShakeTitleRunnable(ShakeFindTalentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mTitleMiddleTv.setText(R.string.shake);
        activity.handler.postDelayed(this, 1);
    }
}

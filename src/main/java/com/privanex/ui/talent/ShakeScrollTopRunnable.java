/*
 * Scrolls the talent content view to its top. It reaches the activity through the flip listener
 * that created it.
 */
package com.privanex.ui.talent;

import android.widget.ScrollView;

class ShakeScrollTopRunnable implements Runnable {
    final ShakeFlipAnimationListener parent;

    ShakeScrollTopRunnable(ShakeFlipAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.talentContentScroll.fullScroll(ScrollView.FOCUS_UP);
    }
}

/*
 * First half of a card flip. While the animation runs, the shadow is hidden. At the end, the
 * listener posts ShakeFlipRunnable with the same flipState to play the second half, shows the
 * shadow again, and queues a scroll of the content to its top.
 */
package com.privanex.ui.talent;

import android.view.View;
import android.view.animation.Animation;

final class ShakeFlipAnimationListener implements Animation.AnimationListener {
    private final int flipState;
    final ShakeFindTalentActivity activity;

    ShakeFlipAnimationListener(ShakeFindTalentActivity activity, int flipState) {
        this.activity = activity;
        this.flipState = flipState;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.shadowBgIv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the second rotation until this callback has returned, so it is not
        // started from inside the finished animation's callback.
        activity.talentCardLy.post(new ShakeFlipRunnable(activity, flipState));
        activity.shadowBgIv.setVisibility(View.VISIBLE);
        activity.talentContentScroll.post(new ShakeScrollTopRunnable(this));
    }
}

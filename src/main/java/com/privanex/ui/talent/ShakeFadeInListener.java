/*
 * Chains two animations: when the watched animation ends, the alpha animation stored at
 * construction starts on the shadow background image. The stored field is the one started, not the
 * parameter that just finished.
 */
package com.privanex.ui.talent;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class ShakeFadeInListener implements Animation.AnimationListener {
    final ShakeFindTalentActivity activity;
    private final AlphaAnimation animation;

    ShakeFadeInListener(ShakeFindTalentActivity activity, AlphaAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.shadowBgIv.startAnimation(this.animation);
    }
}

/*
 * Drives the shake animation's screen changes. When the animation starts on the first page, it
 * fades in the bottom area. When the animation ends, it cancels the pending shakeRunnable, resets
 * the title, shows the talent card, turns a flipped card back to its front, and shows the talent
 * info.
 */
package com.privanex.ui.talent;

import android.view.animation.Animation;

import com.privanex.R;

class ShakeAnimationListener implements Animation.AnimationListener {
    final ShakeFindTalentActivity activity;

    ShakeAnimationListener(ShakeFindTalentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (ShakePage.FirstPage == activity.page) {
            activity.fadeInBottom();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.handler.removeCallbacks(activity.shakeRunnable);
        activity.mTitleMiddleTv.setText(R.string.shake);
        activity.showTalentCard();
        if (ShakePage.CardNegativePage == activity.page) {
            activity.backToTalentCard();
        }
        activity.showTalentInfo();
    }
}

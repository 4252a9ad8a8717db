/*
 * Attached to ShakeFindTalentActivity's fade animation. Only the start callback does anything: it
 * sets bottomBtnLy to VISIBLE. The repeat and end callbacks leave the layout as the animation
 * finishes it.
 */
package com.privanex.ui.talent;

import android.view.View;
import android.view.animation.Animation;

/**
 * 底部按钮渐显：动画开始时让按钮区可见，渐显才看得到。
 */
class FadeInListener implements Animation.AnimationListener {

	final ShakeFindTalentActivity activity;

	FadeInListener(ShakeFindTalentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.bottomBtnLy.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

}

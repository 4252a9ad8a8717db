/*
 * Second half of the card flip: it switches which card face is shown, then rotates the card layout
 * about its centre back to facing the viewer. A flipState of 0 or more shows the negative card,
 * turning from 270° to 360°. A negative flipState returns to the talent card, turning from 90° to
 * 0°.
 */
package com.privanex.ui.talent;

import android.view.animation.DecelerateInterpolator;

import com.ab.view.app.AbRotate3dAnimation;

final class ShakeFlipRunnable implements Runnable {
    private final int flipState;
    final ShakeFindTalentActivity activity;

    public ShakeFlipRunnable(ShakeFindTalentActivity activity, int flipState) {
        this.activity = activity;
        this.flipState = flipState;
    }

    @Override
    public void run() {
        // The centre is read at run time; a 600×400 layout, for example, rotates about (300, 200).
        float mCenterX = activity.talentCardLy.getWidth() / 2.0f;
        float mCenterY = activity.talentCardLy.getHeight() / 2.0f;
        AbRotate3dAnimation rotation;
        if (flipState > -1) {
            activity.showNegativeCard();
            rotation = new AbRotate3dAnimation(270, 360, mCenterX,
                    mCenterY, 310.0f, false);
        } else {
            activity.backToTalentCard();
            rotation = new AbRotate3dAnimation(90, 0, mCenterX, mCenterY,
                    310.0f, false);
        }
        // Runs for 500 ms with deceleration; fillAfter keeps the final angle once the animation
        // ends.
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        activity.talentCardLy.startAnimation(rotation);
    }
}

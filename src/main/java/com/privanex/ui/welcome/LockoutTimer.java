/*
 * Countdown behind the unlock lockout message. Each tick shows the seconds left in the activity's
 * wrong-count text. Finishing restores input by hiding the text, re-enabling the lock view,
 * zeroing the wrong-attempt count and dropping the activity's timer reference.
 */
package com.privanex.ui.welcome;

import android.os.CountDownTimer;
import android.view.View;

import com.privanex.R;

/**
 * 锁定倒数计时
 */
class LockoutTimer extends CountDownTimer {

    final LockoutRunnable owner;

    LockoutTimer(LockoutRunnable owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left minus one. For example, 30001 ms gives 30 - 1 = 29, while 1500 ms
        // gives 0, which hides the text instead of showing zero.
        int time = (int) (millisUntilFinished / 1000) - 1;
        if (time > 0) {
            owner.activity.wrongCountTv.setVisibility(View.VISIBLE);
            owner.activity.wrongCountTv.setText(String.format(owner.activity.getString(R.string.lockpattern_wrong_password_remaining_time),
                    time));
        } else {
            owner.activity.wrongCountTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFinish() {
        owner.activity.wrongCountTv.setVisibility(View.INVISIBLE);
        owner.activity.lockView.setEnabled(true);
        owner.activity.wrongCount = 0;
        owner.activity.lockTimer = null;
    }

}

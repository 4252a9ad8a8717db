/*
 * Reacts to patterns drawn on the unlock screen's lock view. A pattern accepted by
 * LockPatternSaver marks the view correct, opens HomeActivity and closes the screen. A rejected
 * one marks the view wrong and, if it has at least four cells, counts a failed attempt and shows
 * the attempts left with a shake animation. At the fifth counted failure it instead posts the
 * activity's reset runnable on the lock view after two seconds and its clear runnable on the
 * handler at once. Reset and cancel events remove any pending reset runnable.
 */
package com.privanex.ui.welcome;

import android.content.Intent;
import android.view.animation.AnimationUtils;

import com.privanex.R;
import com.privanex.ui.HomeActivity;
import com.privanex.widget.lockpattern.DisplayMode;
import com.privanex.widget.lockpattern.LockPatternSaver;
import com.privanex.widget.lockpattern.OnPatternListener;
import com.privanex.widget.lockpattern.PatternCell;

import java.util.List;

/**
 * 解锁密码输入监听器
 */
class UnlockPatternListener implements OnPatternListener {

    final UnlockPatternActivity activity;

    UnlockPatternListener(UnlockPatternActivity activity) {
        this.activity = activity;
    }

    private void resetPattern() {

    }

    @Override
    public void onPatternCellAdded(List<PatternCell> pattern) {

    }

    @Override
    public void onPatternDetected(List<PatternCell> pattern) {
        if (pattern != null) {
            LockPatternSaver lockPatternSaver = new LockPatternSaver(activity.mContext);
            if (lockPatternSaver.checkPattern(pattern)) {
                activity.lockView.setDisplayMode(DisplayMode.Correct);
                Intent intent = new Intent(activity, HomeActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.lockView.setDisplayMode(DisplayMode.Wrong);
                // Wrong patterns shorter than four cells are shown as wrong but not counted.
                if (pattern.size() >= 4) {
                    activity.wrongCount++;
                    // Five attempts are allowed. For example, the third failure leaves 5 - 3 = 2,
                    // and at the fifth the result is 0, so the lockout branch runs.
                    int remainingCount = 5 - activity.wrongCount;
                    if (remainingCount > 0) {
                        activity.wrongCountTv.setText(String.format(activity.getString(R.string.lockpattern_wrong_password_remaining_count),
                                remainingCount));
                        activity.wrongCountTv.startAnimation(AnimationUtils.loadAnimation(activity.mContext, R.anim.unlock_shake_x));
                    } else {
                        activity.lockView.postDelayed(activity.resetRunnable, 2000);
                        activity.handler.postDelayed(activity.clearRunnable, 0);
                    }
                }
            }
        }
    }

    @Override
    public void onPatternReset() {
        activity.lockView.removeCallbacks(activity.resetRunnable);
        resetPattern();
    }

    @Override
    public void onPatternCancelled() {
        activity.lockView.removeCallbacks(activity.resetRunnable);
    }

}

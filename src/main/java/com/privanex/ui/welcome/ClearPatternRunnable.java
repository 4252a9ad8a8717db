/*
 * Clears the pattern currently drawn on the unlock activity's lock view when run, so the clearing
 * can be posted for later.
 */
package com.privanex.ui.welcome;

/**
 * 清除手势密码
 */
class ClearPatternRunnable implements Runnable {

    final UnlockPatternActivity activity;

    ClearPatternRunnable(UnlockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lockView.clearPattern();
    }

}

/*
 * Starts a lockout on the unlock screen: it clears and disables the lock view, then starts a
 * LockoutTimer of about thirty seconds with one-second ticks. The timer is kept on the activity so
 * it can later be cleared.
 */
package com.privanex.ui.welcome;

/**
 * 设定锁定时间
 */
class LockoutRunnable implements Runnable {

    final UnlockPatternActivity activity;

    LockoutRunnable(UnlockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lockView.clearPattern();
        activity.lockView.setEnabled(false);
        activity.lockTimer = new LockoutTimer(this, 30001, 1000);
        activity.lockTimer.start();
    }

}

/*
 * Delayed start action for the welcome screen: it moves to the next screen only if the user has
 * not already skipped.
 */
package com.privanex.ui.welcome;

/**
 * 跳转至对应视图
 */
class StartupRunnable implements Runnable {

    final WelcomeActivity activity;

    StartupRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.skipped) {
            activity.jumpToNext();
        }
    }

}

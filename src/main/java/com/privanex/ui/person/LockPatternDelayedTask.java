/*
 * Runnable that, when run, clears the pattern currently shown on the activity's pattern view.
 */
package com.privanex.ui.person;

class LockPatternDelayedTask implements Runnable {
    final CreateLockPatternActivity activity;

    LockPatternDelayedTask(final CreateLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.patternView.clearPattern();
    }
}

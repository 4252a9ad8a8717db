/*
 * Restarts the activity's shared find-password countdown at 60 seconds when the dialog choice
 * fires; the index passed as which is ignored.
 */
package com.privanex.ui.welcome;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.StringUtils;

class FindPasswordResendListenerF implements ChoiceCallback {
    final FindPasswordActivity activity;

    FindPasswordResendListenerF(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        StringUtils.exeCountdown(this.activity.countdownCallback, 60);
    }
}

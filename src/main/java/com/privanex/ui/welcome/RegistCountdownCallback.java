/*
 * Updates the registration screen's verification-code button on each countdown report. The button
 * shows the seconds left and stays disabled while counting, then becomes enabled with its plain
 * label once the report says the countdown is finished.
 */
package com.privanex.ui.welcome;

import com.privanex.R;
import com.privanex.util.StringUtils.CountdownCallBack;

/**
 * 获取验证码倒计时接口回调
 */
class RegistCountdownCallback implements CountdownCallBack {

    final RegistMobileIdentifyActivity activity;

    RegistCountdownCallback(RegistMobileIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int countdownTime, boolean isFinish) {
        // The countdown label is set even on the finishing call and then replaced below.
        activity.gainButton.setText(String.format(activity.getString(R.string.gain_indentify_code_with_countdown), countdownTime));
        activity.gainButton.setEnabled(isFinish);
        if (isFinish) {
            activity.gainButton.setText(activity.getString(R.string.gain_indentify_code));
        }
    }

}

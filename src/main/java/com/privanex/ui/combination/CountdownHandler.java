/*
 * Runs a one-second countdown on the activity's code button by posting message 0 to itself again,
 * reading and writing the activity's countdown field directly.
 */
package com.privanex.ui.combination;

import android.os.Handler;
import android.os.Message;

import com.privanex.R;

/**
 * 手机验证界面-获取验证码按钮倒计时消息处理类
 */
class CountdownHandler extends Handler {

	final PhoneIdentifyActivity activity; // 手机验证界面上下文

	CountdownHandler(PhoneIdentifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 每秒刷新一次剩余秒数；结束后恢复按钮并重置为60秒
		if (activity.countdown > 0) {
			activity.codeGainBtn.setText(String.format(activity.getString(R.string.gain_indentify_code_with_countdown),
					activity.countdown));
			activity.countdown--;
			// Each tick shows the value and then decrements it. Starting at 60, the button shows
			// 60 down to 1, and the 61st message restores it.
			sendEmptyMessageDelayed(0, 1000);
		} else {
			activity.countdown = 60;
			activity.codeGainBtn.setText(activity.getString(R.string.gain_indentify_code));
			activity.codeGainBtn.setEnabled(true);
		}
	}
}

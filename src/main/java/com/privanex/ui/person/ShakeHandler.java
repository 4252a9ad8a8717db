/*
 * Handler for ShakeBonusActivity: a message with what 1 vibrates the device for 500 ms, shows a
 * toast and then calls requestDoingInfo, and any other message code is ignored.
 */
package com.privanex.ui.person;

import android.os.Handler;
import android.os.Message;

public class ShakeHandler extends Handler {

	final ShakeBonusActivity activity;

	public ShakeHandler(ShakeBonusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		/********** SHAKE START **********/
		if (message.what == 1) {
			// 强制震动
			activity.vibrator.vibrate(500);
			activity.showToast("");
			activity.requestDoingInfo();
		}
		/********** SHAKE END **********/
	}

}

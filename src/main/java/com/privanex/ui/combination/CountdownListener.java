/*
 * Drives OpenAccIdentifyActivity's get-code button from countdown ticks: each tick shows the
 * remaining time in the label, and the button stays disabled until the end flag arrives.
 */
package com.privanex.ui.combination;

import com.privanex.R;
import com.privanex.util.StringUtils.CountdownCallBack;

/**
 * Class description： 倒计时回调
 */
class CountdownListener implements CountdownCallBack {

	final OpenAccIdentifyActivity activity;

	CountdownListener(OpenAccIdentifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int remainTime, boolean end) {

		activity.gainButton.setText(String.format(activity.getString(R.string.gain_indentify_code_with_countdown),
				remainTime));
		activity.gainButton.setEnabled(end);

		// At the end the button has just been enabled, and the countdown label is replaced by the
		// plain get-code text.
		if (end) {
			activity.gainButton.setText(activity.getString(R.string.gain_indentify_code));
		}

	}
}

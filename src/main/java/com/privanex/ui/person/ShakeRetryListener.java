/*
 * Choice callback that, for any index, retries the shake screen's request by calling
 * requestTimeInfo.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class ShakeRetryListener implements ChoiceCallback {
	final ShakeBonusActivity activity;

	ShakeRetryListener(ShakeBonusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int i) {
		activity.requestTimeInfo();
	}
}

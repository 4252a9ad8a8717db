/*
 * Choice callback for the subscription management screen that requests the subscription list again
 * for any choice.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

/**
 * 点击后重新请求订阅列表
 */
class SubscribeManageClickListener implements ChoiceCallback {

	final SubscribeManageActivity activity;

	SubscribeManageClickListener(SubscribeManageActivity sma) {
		this.activity = sma;
	}

	@Override
	public void onClick(int choice) {
		activity.requestSubscribeList();
	}
}

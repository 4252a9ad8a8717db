/*
 * Choice callback that, for any index, takes the intent handed in at construction, points it at
 * BankListActivity through the security activity's mContext and starts it, so any extras already
 * on that intent go along.
 */
package com.privanex.ui.person;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;

class BankListClickListener implements ChoiceCallback {
	final AccountSecurityActivity activity;

	private final Intent intent;

	BankListClickListener(AccountSecurityActivity activity, Intent intent) {
		this.intent = intent;
		this.activity = activity;
	}

	@Override
	public void onClick(int index) {
		intent.setClass(activity.mContext, BankListActivity.class);
		activity.startActivity(intent);
	}
}

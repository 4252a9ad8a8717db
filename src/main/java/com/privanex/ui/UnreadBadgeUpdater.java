/*
 * Shows the home activity's notice badge when the callback delivers a string count above zero. It
 * hides the badge for null, blank, zero or negative values.
 */
package com.privanex.ui;

import android.view.View;

import com.privanex.common.callback.InfoCallback;

class UnreadBadgeUpdater implements InfoCallback {
	final HomeActivity activity;

	UnreadBadgeUpdater(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleInfo(Object object) {
		if (object != null
				&& String.valueOf(object).trim().length() != 0
				&& Integer.parseInt((String) object) > 0) {
			activity.personNoticeText.setVisibility(View.VISIBLE);
		} else {
			activity.personNoticeText.setVisibility(View.INVISIBLE);
		}
	}
}

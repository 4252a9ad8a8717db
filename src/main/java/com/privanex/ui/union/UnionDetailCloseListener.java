/*
 * Closes the union detail screen with RESULT_OK, whatever choice index it gets, so the caller's
 * onActivityResult sees a success.
 */
package com.privanex.ui.union;

import android.app.Activity;

import com.privanex.common.ChoiceCallback;

class UnionDetailCloseListener implements ChoiceCallback {
	final UnionDetailActivity activity;

	UnionDetailCloseListener(UnionDetailActivity inActivity) {
		activity = inActivity;
	}

	@Override
	public void onClick(int paramId) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}

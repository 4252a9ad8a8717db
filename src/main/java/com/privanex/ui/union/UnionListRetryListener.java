/*
 * Retry callback that requests the union list again, whatever choice index is passed.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;

class UnionListRetryListener implements ChoiceCallback {
	final UnionListActivity activity;

	UnionListRetryListener(UnionListActivity unionListActivity) {
		activity = unionListActivity;
	}

	@Override
	public void onClick(int paramId) {
		activity.requestUnionList(false);
	}
}

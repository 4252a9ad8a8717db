/*
 * Reload callback that requests the union list again at the activity's current page index.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;

class UnionListReloadListener implements ChoiceCallback {
	final UnionListActivity activity;

	UnionListReloadListener(UnionListActivity unionListActivity) {
		activity = unionListActivity;
	}

	@Override
	public void onClick(int paramInt) {
		activity.requestUnionList(false);
	}
}

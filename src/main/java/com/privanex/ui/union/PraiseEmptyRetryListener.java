/*
 * Retry callback for the empty praise-list state: any choice index reloads the praise list at the
 * current page index.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;

class PraiseEmptyRetryListener implements ChoiceCallback {
	final PraiseListFragment fragment;

	PraiseEmptyRetryListener(PraiseListFragment praiseListFragment) {
		fragment = praiseListFragment;
	}

	@Override
	public void onClick(int paramInt) {
		fragment.loadPraiseList();
	}
}

/*
 * Retry callback for a failed first praise-list load: any choice index asks the fragment to
 * request the praise list again.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;

class PraiseFailRetryListener implements ChoiceCallback {
	final PraiseListFragment fragment;

	PraiseFailRetryListener(PraiseListFragment praiseListFragment) {
		fragment = praiseListFragment;
	}

	@Override
	public void onClick(int paramInt) {
		fragment.loadPraiseList();
	}
}

/*
 * Retry callback for the square's failed first load: it requests topics again for the current
 * pageIndex with showLoading false.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;

/**
 * 
 * ClassName: UnionSquareRetryListener
 * 
 */
class UnionSquareRetryListener implements ChoiceCallback {
	
	final UnionSquareFragment fragment;

	UnionSquareRetryListener(UnionSquareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(int index) {
		fragment.loadTopics(false);
	}
}

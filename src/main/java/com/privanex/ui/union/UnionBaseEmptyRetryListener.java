/*
 * Retry callback for CommentListFragment's empty state: any choice index reloads the comments.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;

class UnionBaseEmptyRetryListener implements ChoiceCallback {
	final CommentListFragment fragment;

	UnionBaseEmptyRetryListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(int index) {
		fragment.loadComments();
	}
}

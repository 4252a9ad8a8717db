/*
 * Retry callback for CommentListFragment; it ignores the index and reloads the comments.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;

class UnionBaseRetryListener implements ChoiceCallback {

	final CommentListFragment fragment;

	UnionBaseRetryListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(int index) {
		fragment.loadComments();
	}
}

/*
 * Retry callback shown when the first topic load fails; it sends loadTopicList again with the
 * current pageIndex.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;

/**
 * 
 * 内容：重新加载
 * 
 */
class UnionMeRetryListener implements ChoiceCallback {
	
	final UnionMeFragment fragment;

	UnionMeRetryListener(UnionMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(int index) {
		fragment.loadTopicList();
	}
}

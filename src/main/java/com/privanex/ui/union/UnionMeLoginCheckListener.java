/*
 * Callback for the user-info request started by UnionMeFragment: if the union state check fails,
 * it switches the parent UnionFragment back to tab 0.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.AppUtils;

/**
 * 
 * 内容：验证工会状态监听器
 * 
 */
class UnionMeLoginCheckListener implements ChoiceCallback {
	
	final UnionMeFragment fragment;

	UnionMeLoginCheckListener(UnionMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(int index) {
		if (!AppUtils.checkUnionState(fragment.application)) {
			fragment.switchToUnionTab();
		}
	}
}

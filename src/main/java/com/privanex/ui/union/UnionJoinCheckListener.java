/*
 * Runs after the user info has been fetched again from the menu's my-union entry. If the union
 * state check now passes, it switches the fragment to tab 1. Otherwise it shows a toast and leaves
 * the tab unchanged.
 */
package com.privanex.ui.union;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;

class UnionJoinCheckListener implements ChoiceCallback {
	final UnionMenuListener menuListener;

	UnionJoinCheckListener(UnionMenuListener unionMenuListener) {
		menuListener = unionMenuListener;
	}

	@Override
	public void onClick(int paramInt) {
		if (AppUtils.checkUnionState(menuListener.fragment.application)) {
			menuListener.fragment.currentTab = 1;
			menuListener.fragment.switchTab(menuListener.fragment.currentTab);
		} else {
			((BaseActivity) menuListener.fragment.activity)
					.showToast(menuListener.fragment.getString(R.string.toast_has_not_union));
		}
	}


}

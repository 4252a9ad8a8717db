/*
 * Handles the choice made in the union home title menu. Index 0 switches to the other tab, and
 * index 1 opens the full union list. Going to the my-union tab first needs a login check and a
 * fresh user-info fetch, and UnionJoinCheckListener makes the final decision.
 */
package com.privanex.ui.union;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.UserStateField;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;

class UnionMenuListener implements ChoiceCallback {
	/**
	 * These indices follow the order of the menu array built in UnionFragment.onClick.
	 */
	private static final int FIRST = 0;
	private static final int SECOND = 1;
	final UnionFragment fragment;

	UnionMenuListener(UnionFragment UnionFragment) {
		fragment = UnionFragment;
	}

	@Override
	public void onClick(int choice) {
		Intent intent = null;
		switch (choice) {
		case FIRST:
			// From tab 1 the first entry means the square, which needs no checks.
			if (fragment.currentTab == 1) {
				fragment.currentTab = 0;
				fragment.switchTab(fragment.currentTab);
			} else{
				// Nothing happens unless the login check passes; the switch to tab 1 then waits
				// for the user-info callback.
				if (AppUtils.checkLoginState(fragment.activity, 0)) {
					HttpUtils.getUserInfo(fragment.activity,
							fragment.application, true,
							UserStateField.getAllProperty.getValue(),
							new UnionJoinCheckListener(this));
				}
			}

			break;
		case SECOND:
			intent = new Intent(fragment.activity, UnionListActivity.class);
			fragment.startActivity(intent);
			break;
		}
	}
}

/*
 * Dialog callback that passes the owning UnionListActivity to AppUtils.startActivity, whichever
 * option index is chosen.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.AppUtils;

/**
 * 登录失效，重新登录
 */
class UnionListLoginClickListener implements ChoiceCallback {
	final UnionListActivity activity;

	UnionListLoginClickListener(UnionListActivity unionListActivity) {
		activity = unionListActivity;
	}

	@Override
	public void onClick(int index) {
		AppUtils.startActivity(activity);
	}
}

/*
 * Dialog callback that opens NameAuthActivity from the owning UnionListActivity; it ignores the
 * chosen option's index, so every option leads there.
 */
package com.privanex.ui.union;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.ui.combination.NameAuthActivity;

/**
 * 创建公会需先实名认证：进入实名认证页面
 */
class UnionListNameAuthClickListener implements ChoiceCallback {
	final UnionListActivity activity;

	UnionListNameAuthClickListener(UnionListActivity unionListActivity) {
		activity = unionListActivity;
	}

	@Override
	public void onClick(int index) {
		activity.startActivity(new Intent(activity, NameAuthActivity.class));
	}
}

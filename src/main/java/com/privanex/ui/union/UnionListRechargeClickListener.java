/*
 * Dialog callback that opens CombinationRechargeActivity from the owning UnionListActivity; it
 * ignores the chosen option's index, so every option leads there.
 */
package com.privanex.ui.union;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.ui.combination.CombinationRechargeActivity;

/**
 * 创建公会需先充值：进入充值页面
 */
class UnionListRechargeClickListener implements ChoiceCallback {
	final UnionListActivity activity;

	UnionListRechargeClickListener(UnionListActivity unionListActivity) {
		activity = unionListActivity;
	}

	@Override
	public void onClick(int index) {
		activity.startActivity(new Intent(activity, CombinationRechargeActivity.class));
	}
}

/*
 * Reloads CoupleEbaoProfitActivity's profit data on every click through loadProfit, ignoring the
 * position.
 */
package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;

/**
 * Class description： 重新加载
 */
class ProfitClickListener implements ChoiceCallback {

	final CoupleEbaoProfitActivity activity;

	ProfitClickListener(CoupleEbaoProfitActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击回调
	 */
	@Override
	public void onClick(int position) {

		activity.loadProfit();
	}

}

/*
 * Choice callback that, for any index, switches the profit trend's empty view to loading and
 * re-requests the trend with the helper's selectedDate as the code, without a progress dialog.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.LoadState;
import com.privanex.util.ViewUtils;

class MasterPositionsReloadListener implements ChoiceCallback {
	final PropertyMasterPositionsActivity activity;

	MasterPositionsReloadListener(PropertyMasterPositionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int i) {
		// requestProfitTrend sets this same state after sending, so this call only shows it
		// earlier.
		ViewUtils.setEmptyViewState(activity.mContext,
				LoadState.loadingIn, activity.controller.emptyView, null);
		activity.controller.requestProfitTrend(
				activity.controller.selectedDate, false);
	}
}

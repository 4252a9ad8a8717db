/*
 * Handles the purchase options dialog: position 0 does nothing, and any other position opens the
 * confirm page through openConfirmPage.
 */
package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;

/**
 * Class description： （购买选项）点击回调
 */
class PurchaseDialogClickListener implements ChoiceCallback {

	final CoupleEbaoPurchaseActivity activity;

	PurchaseDialogClickListener(CoupleEbaoPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int position) {

		// 确定
		if (position != 0) {
			activity.openConfirmPage();
			return;
		}
	}
}

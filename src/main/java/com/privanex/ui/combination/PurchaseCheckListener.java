/*
 * Enables CoupleEbaoPurchaseActivity's purchase button only while the agreement checkbox is
 * checked; unlike the NameAuthActivity listener, it leaves the background unchanged.
 */
package com.privanex.ui.combination;

import android.widget.CompoundButton;

/**
 * Class description： 同意协议
 */
class PurchaseCheckListener implements CompoundButton.OnCheckedChangeListener {

	final CoupleEbaoPurchaseActivity activity;

	PurchaseCheckListener(CoupleEbaoPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (!isChecked) {
			activity.purchaseBtn.setEnabled(false);
		} else {
			activity.purchaseBtn.setEnabled(true);
		}
	}
}

/*
 * Ties a checkbox to the confirm control: checking it enables confirmation and unchecking disables
 * it, through setConfirmEnabled.
 */
package com.privanex.ui.product;

import android.widget.CompoundButton;

class ProductOperateCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ProductOperateActivity activity;

	ProductOperateCheckedListener(final ProductOperateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		this.activity.setConfirmEnabled(isChecked);
		
	}
}

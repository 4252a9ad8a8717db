/*
 * Closes ProductOperateActivity on any choice, whichever option index is reported.
 */
package com.privanex.ui.product;

import com.privanex.common.ChoiceCallback;

class FinishClickListener implements ChoiceCallback {
	final ProductOperateActivity activity;

	FinishClickListener(final ProductOperateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int arg0) {
		this.activity.finish();
	}

}

/*
 * Choice callback that retries the product request on the property structure screen through
 * requestProducts, ignoring the index.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class StructureRetryListener implements ChoiceCallback {
	final PropertyStructureActivity activity;

	StructureRetryListener(PropertyStructureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int i) {
		activity.requestProducts();
	}
}

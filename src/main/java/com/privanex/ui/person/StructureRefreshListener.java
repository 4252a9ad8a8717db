/*
 * Choice callback that, for any index, reloads the property structure products by calling
 * requestProducts.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class StructureRefreshListener implements ChoiceCallback {
	final PropertyStructureActivity activity;

	StructureRefreshListener(PropertyStructureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int i) {
		activity.requestProducts();
	}
}

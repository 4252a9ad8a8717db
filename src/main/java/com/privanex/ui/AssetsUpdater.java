/*
 * Stores a received MyAssetsAndState on the home activity's application, then passes that object's
 * total status on to the activity's person callback.
 */
package com.privanex.ui;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.MyAssetsAndState;

class AssetsUpdater implements InfoCallback {
	final HomeActivity activity;

	AssetsUpdater(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleInfo(Object object) {
		activity.mApplication
		.setAssetsAndState((MyAssetsAndState) object);
		activity.personCallback.handleInfo(activity.mApplication
				.getAssetsAndState().getTotalStatus());
	}
}

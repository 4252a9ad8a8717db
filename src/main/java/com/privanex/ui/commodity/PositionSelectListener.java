/*
 * Applies a newly selected position: it stores it, reloads the banners and the commodity list, and
 * clears the login state if a user is logged in.
 */
package com.privanex.ui.commodity;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.Settings;

class PositionSelectListener implements ChoiceCallback {

	final CommodityFragment owner;

	PositionSelectListener(CommodityFragment paramCommodityFragment) {
		this.owner = paramCommodityFragment;
	}

	@Override
	public void onClick(int paramInt) {

		// This is a static field, written before either request is sent.
		Settings.SelectPositionForSerAdr = paramInt;
		owner.requestBanners();
		owner.requestCommodityList(false);
		if (AppUtils.checkLoginState(owner.application)) {
			HttpUtils.clearLoginState(owner.application,
					owner.preferenceUtils);
		}
	}
}

/*
 * Handles a tap on a hot fund's purchase button by checking the user's state and then requesting
 * purchase details for that fund.
 */
package com.privanex.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.privanex.entity.HotInvestFundInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;

class HotInvestPurchaseClickListener implements OnClickListener {
	
	final HotInvestFundAdapter owner;
	private final HotInvestFundInfo fundInfo;
	
	HotInvestPurchaseClickListener(HotInvestFundAdapter adapter, HotInvestFundInfo info) {
		this.owner = adapter;
		this.fundInfo = info;
	}

	@Override
	public void onClick(View v) {
		// The && short-circuits, so the open-account check runs only after the login check passes;
		// both checks need the adapter's context cast to BaseActivity.
		if (AppUtils.checkLoginState((BaseActivity)owner.context, 0, true) && AppUtils.checkOpenAccountState((BaseActivity)owner.context, owner.application, 0)) {
			// The fund code and the application's user ID go with the request, and the callback
			// built here opens the purchase screen with the result.
			HttpUtils.requestProductApplyTobuyInfo(owner.context, true, fundInfo.getFundCode(), owner.application.getUserInfo().getUserID(), new HotInvestPurchaseCallback(this));
		}
	}
}

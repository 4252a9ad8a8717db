/*
 * Handles a tap on a product row's operate button. It checks login first, then account opening,
 * both against the adapter's context. Only when both pass does it ask ProductListAdapter to start
 * the purchase for the captured ScreeningInfos.
 */
package com.privanex.adapter;

import android.app.Activity;
import android.view.View;

import com.privanex.entity.ScreeningInfos;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;

	class BuyClickListener implements View.OnClickListener {
		final ProductListAdapter adapter;
		private final ScreeningInfos info;

		BuyClickListener(ProductListAdapter adapter, ScreeningInfos info) {
			this.adapter = adapter;
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// The adapter's context must be a BaseActivity, since it is cast to Activity here and
			// to BaseActivity to reach mApplication.
			boolean isLogined=AppUtils.checkLoginState((Activity) adapter.context, 0);
			if(isLogined){
				 boolean isopen = AppUtils.checkOpenAccountState((Activity)adapter.context,((BaseActivity)adapter.context).mApplication,0);
				if(isopen)
				adapter.applyToBuy(info.getFundName(), info.getFundCode(), info.getFundType(), info.getStartMoney(),info.getFundTypeKey());
			}
		}
	}

package com.privanex.adapter;

import android.view.View;

import com.privanex.entity.ScreeningInfos;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;

/**
 * Sends a favorite add or remove request for one fund, and updates the row through
 * FavoriteCallback.
 */
class FavoriteClickListener implements View.OnClickListener {

	final FundMarketAdapter adapter;
	private final ScreeningInfos infos;
	private final ImageButtonViewHolder holder;

	FavoriteClickListener(FundMarketAdapter fundMarketAdapter,
			ScreeningInfos info, ImageButtonViewHolder holder) {
		this.adapter = fundMarketAdapter;
		this.infos = info;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// Nothing is sent unless the login check passes.
		if (AppUtils.checkLoginState(
				(BaseActivity) adapter.context, 1)) {
			// The flag sent is the new isOptionalFund: 1 (remove) when it is 0, the fund being in
			// favorites, and 0 (add) for any other value.
			HttpUtils.sendProductCollectRequest(adapter.context, true,
					infos.getFundCode(),
					infos.getIsOptionalFund() != 0 ? 0 : 1,
					adapter.application.getUserInfo().getUserID(),
					new FavoriteCallback(this,infos,holder));
		}
	}
}

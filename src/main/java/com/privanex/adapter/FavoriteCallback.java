package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;
import com.privanex.entity.ScreeningInfos;
import com.privanex.ui.BaseActivity;

/**
 * Applies the favorite toggle locally once the request reports back, without reloading the list.
 */
class FavoriteCallback implements ChoiceCallback {
	final FavoriteClickListener listener;
	private final ScreeningInfos infos;
	private final ImageButtonViewHolder holder;

	FavoriteCallback(FavoriteClickListener favoriteClickListener,ScreeningInfos info, ImageButtonViewHolder holder) {
		this.listener = favoriteClickListener;
		this.infos = info;
		this.holder = holder;
	}

	@Override
	public void onClick(int whichButton) {
		// 0 becomes 1 and any other value becomes 0.
		this.infos.setIsOptionalFund((this.infos.getIsOptionalFund() == 0 ? 1 : 0));
		// 0 means in favorites, so the button is selected again as in FundMarketAdapter. The
		// toast text follows the new flag.
		this.holder.button.setSelected(this.infos.getIsOptionalFund() == 0);
		((BaseActivity) this.listener.adapter.context).showToast((this.infos
				.getIsOptionalFund() == 0 ? "已加入自选！" : "已取消自选！"));
	}
}

/*
 * Forwards a click on the banner area to the owner, with the banner shown on the current pager
 * page.
 */
package com.privanex.ui.commodity;

import android.view.View;

import com.privanex.entity.BannerDetailInfo;

class BannerPrevClickListener implements View.OnClickListener {
	
	final CommodityFragment owner;

	BannerPrevClickListener(CommodityFragment paramCommodityFragment) {
		this.owner = paramCommodityFragment;
	}

	@Override
	public void onClick(View paramView) {
		try {
			// A single banner is taken at index 0; otherwise the page minus one is used, because
			// real banners start at page 1. Any exception is discarded, so the click then does
			// nothing.
			BannerDetailInfo paramEntity = (BannerDetailInfo) this.owner.banners
					.get(owner.banners.size() == 1 ? 0 : this.owner.guidePager.getCurrentItem() - 1);
			owner.handleBannerClick(paramEntity);
		} catch (Exception localException) {
		}
	}
}

/*
 * Parses a JSON banner response. When the code matches success and at least one banner is
 * returned, it replaces the owner's banner list, redraws the banners and starts auto scrolling.
 */
package com.privanex.ui.commodity;

import com.alibaba.fastjson.JSON;
import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.BannerListEntity;
import com.privanex.util.Settings;

class BannerInfoCallback  implements InfoCallback {
	
	final CommodityFragment owner;

	BannerInfoCallback(CommodityFragment paramCommodityFragment) {
		this.owner = paramCommodityFragment;
	}

	@Override
	public void handleInfo(Object obj)
	{
		BannerListEntity resultEntity =JSON.parseObject((String)obj, BannerListEntity.class);
		// obj must be a JSON string. A failed code or an empty banner list leaves the current
		// banners and scrolling as they were.
		if(resultEntity.getErrorCode().equals(Settings.onResponseSuccess) && resultEntity.getListAdvertiseUrl().size() > 0){
			owner.banners.clear();
			owner.banners.addAll(resultEntity.getListAdvertiseUrl());
			owner.refreshBanners();
			owner.startAutoScroll();
		}
	}
}

/*
 * Handles the banner request's JSON reply by parsing it into a BannerListEntity. Only when the
 * error code equals the success code and at least one entry exists does it show the first entry's
 * image in the owner's banner view. It also records that entry's link and type for the banner
 * click handler.
 */
package com.privanex.ui.talent;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.BannerDetailInfo;
import com.privanex.entity.BannerListEntity;
import com.privanex.util.Settings;

class BannerInfoCallback implements InfoCallback {

	final TalentSquareFragment owner;
	
	BannerInfoCallback(TalentSquareFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleInfo(Object result) {
		BannerListEntity talentListEntity = JSON.parseObject((String)result, BannerListEntity.class);
		
		// Only the first entry is used. When this test fails, the banner's visibility and the
		// stored link and type are left as they were.
		if (talentListEntity.getErrorCode().equals(Settings.onResponseSuccess) && talentListEntity.getListAdvertiseUrl().size() > 0) {
			String imgUrl = ((BannerDetailInfo) talentListEntity.getListAdvertiseUrl().get(0)).getBannerUrl();
			owner.bitmapUtils.display(owner.bannerView, imgUrl);
			owner.bannerLink = (((BannerDetailInfo) talentListEntity.getListAdvertiseUrl().get(0)).getUrl());
			owner.bannerType = (((BannerDetailInfo) talentListEntity.getListAdvertiseUrl().get(0)).getBannerType());
			owner.bannerView.setVisibility(View.VISIBLE);
		}
	}
}

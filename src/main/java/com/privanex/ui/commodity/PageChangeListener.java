/*
 * Ignores scroll events; when a page is selected, it passes that index to the activity's
 * selectType, so the type selection follows swipes.
 */
package com.privanex.ui.commodity;

import android.support.v4.view.ViewPager;

/**
 * 基金超市页面切换监听器: 滑动切页时同步基金类型选项
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final FundMarketActivity activity;

	PageChangeListener(FundMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.selectType(position);
	}
}

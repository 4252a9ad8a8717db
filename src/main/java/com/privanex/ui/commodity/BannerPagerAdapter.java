/*
 * Serves a fixed set of banner page views to a ViewPager. A page view is added to the pager when
 * it is instantiated and removed when it is destroyed.
 */
package com.privanex.ui.commodity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目名称:Banner adapter
 */
class BannerPagerAdapter extends PagerAdapter {
	
	final CommodityFragment owner;
	private List<View> pages = new ArrayList<View>();

	public BannerPagerAdapter(CommodityFragment paramCommodityFragment, List<View> paramList) {
		this.owner = paramCommodityFragment;
		// The views are copied into this adapter's own list at construction, so later changes to
		// the caller's list do not change the count or the pages.
		pages.addAll(paramList);
	}

	/**
	 * This uses the View-container callbacks. The container must be a ViewPager because of the
	 * cast.
	 */
	public void destroyItem(View paramView, int paramInt, Object paramObject) {
		((ViewPager) paramView).removeView((View) this.pages.get(paramInt));
	}

	public void finishUpdate(View paramView) {
	}

	public int getCount() {
		return this.pages.size();
	}

	public int getItemPosition(Object paramObject) {
		return super.getItemPosition(paramObject);
	}

	public Object instantiateItem(View paramView, int paramInt) {
		((ViewPager) paramView).addView((View) this.pages.get(paramInt));
		return this.pages.get(paramInt);
	}

	public boolean isViewFromObject(View paramView, Object paramObject) {
		// instantiateItem returns the page view itself, so an identity comparison matches each
		// page with its key.
		return paramView == paramObject;
	}

	public void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader) {
		super.restoreState(paramParcelable, paramClassLoader);
	}

	public Parcelable saveState() {
		return super.saveState();
	}

	public void startUpdate(View paramView) {
	}
	
}

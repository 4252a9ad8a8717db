/*
 * Keeps the banner pager looping and the indicator dots in step with the page the user lands on,
 * reading and driving the owner's banner list, pages, pager and dots.
 */
package com.privanex.ui.commodity;

import android.support.v4.view.ViewPager;

import com.privanex.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final CommodityFragment owner;

	BannerPageChangeListener(CommodityFragment paramCommodityFragment) {
		this.owner = paramCommodityFragment;
	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
	
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
		 
	}

	@Override
	public void onPageSelected(int paramInt) {
		// With one banner or none nothing happens. Page 0 jumps silently to page banners.size()
		// and the last page jumps to page 1, so real banners sit on pages 1 to n: with 3 banners
		// and 5 pages, page 0 becomes page 3 and page 4 becomes page 1.
		if(owner.banners.size() >1){
			if (paramInt == 0){
				owner.guidePager.setCurrentItem(owner.banners.size(), false);
				return;
			}
			if (paramInt ==owner.bannerPages.size() - 1){
				
				owner.guidePager.setCurrentItem(1, false);
				return;
			}
			
		    // The dot index is the page minus one. Dot page-1 is marked selected and every other
		    // dot is set to normal.
		    for (int i = 0; i < owner.guideDots.length; i++) {	    	
		    	
		    	owner.guideDots[paramInt - 1].setImageResource(R.drawable.ic_guide_point_selected);
			    if ((paramInt - 1) != i){
			    	owner.guideDots[i].setImageResource(R.drawable.ic_guide_point_normal);
			    }
		      
		    }
		    return;
		}
		
	}
}

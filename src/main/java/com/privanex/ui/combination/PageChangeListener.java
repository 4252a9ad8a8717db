/*
 * Keeps CombinationProfitFragment's tab row in step with swipes. When a page is selected, it
 * checks the matching radio button and calls selectTab with the same index, which moves the
 * indicator and refreshes the pages.
 */
package com.privanex.ui.combination;

import android.support.v4.view.ViewPager;

import com.privanex.R;

/**
 * @description  页面切换监听器
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final CombinationProfitFragment outer;

    PageChangeListener(CombinationProfitFragment _outer){
        outer = _outer;
    }

    /**
     * Scroll state and offsets are not used; only the settled selection matters.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                outer.profitRgp.check(R.id.day_profit_rbtn);
                outer.selectTab(0);
                break;
            case 1:
                outer.profitRgp.check(R.id.month_profit_rbtn);
                outer.selectTab(1);
                break;
            case 2:
                outer.profitRgp.check(R.id.accumulate_profit_rbtn);
                outer.selectTab(2);
                break;
            // Only pages 0 to 2 exist, so any other position is ignored.
            default:
                break;
        }
    }
}

/*
 * Keeps the title gallery in step with the pager. When a page is selected, it moves the gallery to
 * that index, marks the title selected and redraws the titles. The scroll callbacks are left
 * empty, so titles change only when a page is selected, not while the user swipes.
 */
package com.privanex.ui.commodity;

import android.support.v4.view.ViewPager;

class HotInvestPageChangeListener implements ViewPager.OnPageChangeListener {
    final HotInvestActivity activity;


    HotInvestPageChangeListener(HotInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        activity.titleGallery.setSelection(index);
        // 改变gallery的样式
        activity.titleAdapter.setSelectedIndex(index);
        activity.titleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int status) {

    }

    @Override
    public void onPageScrolled(int index, float status, int temp) {

    }
}

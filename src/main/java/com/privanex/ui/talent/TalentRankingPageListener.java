package com.privanex.ui.talent;

import android.support.v4.view.ViewPager;

import com.privanex.R;

/**
 * Keeps the indicator radio group in step with the pager when pages change.
 */
class TalentRankingPageListener implements ViewPager.OnPageChangeListener {
    final TalentRankingActivity activity;

    TalentRankingPageListener(TalentRankingActivity activity) {
        this.activity = activity;
    }

    /**
     * This method will be invoked when the current page is scrolled, either as
     * part of a programmatically initiated smooth scroll or a user initiated
     * touch scroll.
     *
     * @param position             Position index of the first page currently being displayed. Page
     *                             position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * This method will be invoked when a new page becomes selected. Animation
     * is not necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // Only pages 0 and 1 have a button. Any other position leaves the indicator unchanged.
        switch (position) {
            case 0:
                activity.indicatorGroup.check(R.id.rbtn_talent);
                break;
            case 1:
                activity.indicatorGroup.check(R.id.rbtn_fans_group);
                break;
        }
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the
     * user begins dragging, when the pager is automatically settling to the
     * current page, or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see ViewPager#SCROLL_STATE_IDLE
     * @see ViewPager#SCROLL_STATE_DRAGGING
     * @see ViewPager#SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

}

package com.privanex.ui.person;

import android.support.v4.view.ViewPager;

import com.privanex.R;

class CouponTabChangeListener implements ViewPager.OnPageChangeListener {
    final PersonCouponsApplyActivity owner;

    CouponTabChangeListener(PersonCouponsApplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only pages 0 and 1 are mapped; any other position leaves the radio group and the
        // indicator unchanged.
        switch (position) {
            case 0:
                owner.titleGroup.check(R.id.coupon_can_apply_rbtn);
                owner.moveIndicator(0);
                break;
            case 1:
                owner.titleGroup.check(R.id.coupon_can_not_apply_rbtn);
                owner.moveIndicator(1);
                break;
        }
    }
}

/*
 * Keeps the product screen's title radio group and indicator in step with the ViewPager. When page
 * 0 or 1 becomes selected, it checks the matching radio button and moves the indicator to that
 * index. Scroll callbacks are left empty.
 */
package com.privanex.ui.commodity;

import android.support.v4.view.ViewPager;

import com.privanex.R;

class OptionalProductPageListener implements ViewPager.OnPageChangeListener {

    final OptionalProductActivity activity;

    OptionalProductPageListener(OptionalProductActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void onPageScrollStateChanged(int pArg0) {
    }

    @Override
    public void onPageScrolled(int pArg0, float pArg1, int pArg2) {
    }

    @Override
    public void onPageSelected(int pPosition) {
        // Any page other than 0 or 1 changes nothing.
        switch (pPosition) {
            case 0:
                activity.titleRadioGroup.check(R.id.optional_product_non_monetary_fund_rbtn);
                activity.moveIndicator(0);
                break;
            case 1:
                activity.titleRadioGroup.check(R.id.optional_product_monetary_fund_rbtn);
                activity.moveIndicator(1);
                break;
        }
    }
}

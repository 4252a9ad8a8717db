/*
 * Handles the buy choice on the product detail screen: requestPurchaseInfo runs only when
 * AppUtils.checkOpenAccountState returns true for the activity; otherwise the click does nothing
 * more here.
 */
package com.privanex.ui.product;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.AppUtils;

class ProductBuyClickListener implements ChoiceCallback {
    final ProductDetailActivity activity;

    ProductBuyClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        if (AppUtils.checkOpenAccountState(activity, activity.mApplication, 0)) {
            activity.requestPurchaseInfo();
        }
    }
}

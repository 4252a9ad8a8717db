/*
 * On click, requests the net value trend again for profitChartHelper's currentSpan with isRefresh
 * false; the clicked position is not used.
 */
package com.privanex.ui.product;

import com.privanex.common.ChoiceCallback;

class ProductTrendLoadListener implements ChoiceCallback {
    final ProductDetailActivity activity;

    ProductTrendLoadListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int postion) {
        activity.profitChartHelper.loadMarkNetData(activity.profitChartHelper.currentSpan, false);
    }
}

/*
 * Requests the cumulative yield trend again for profitChartHelper's currentSpan, passing true for
 * isRefresh; the clicked position plays no part.
 */
package com.privanex.ui.product;

import com.privanex.common.ChoiceCallback;

class ProductTrendReloadListener implements ChoiceCallback {
    final ProductDetailActivity activity;

    ProductTrendReloadListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.profitChartHelper.loadTotalYieldData(activity.profitChartHelper.currentSpan, true);
    }
}

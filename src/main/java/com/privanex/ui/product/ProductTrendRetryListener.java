/*
 * On click, reloads cumulative yield data through profitChartHelper for its currentSpan with
 * isRefresh set to true, ignoring the position argument.
 */
package com.privanex.ui.product;

import com.privanex.common.ChoiceCallback;

class ProductTrendRetryListener implements ChoiceCallback {
    final ProductDetailActivity activity;

    ProductTrendRetryListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.profitChartHelper.loadTotalYieldData(activity.profitChartHelper.currentSpan, true);
    }
}

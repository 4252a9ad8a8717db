/*
 * Asks profitChartHelper to reload net value trend data for its currentSpan, passing false for
 * isRefresh and ignoring the clicked position.
 */
package com.privanex.ui.product;

import com.privanex.common.ChoiceCallback;

class ProductTrendRefreshListener implements ChoiceCallback {
    final ProductDetailActivity activity;

    ProductTrendRefreshListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int postion) {
        activity.profitChartHelper.loadMarkNetData(activity.profitChartHelper.currentSpan, false);
    }
}

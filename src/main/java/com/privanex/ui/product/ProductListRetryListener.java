/*
 * Retry for the product list: when group names are null or empty it requests the fund-type code
 * groups first; otherwise it repeats the screening with the current filter and sort settings.
 */
package com.privanex.ui.product;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.ApiMethod;

/**
 * 列表重试监听器
 */
class ProductListRetryListener implements ChoiceCallback {
    final ProductListActivity activity;

    ProductListRetryListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        if (null == activity.groupNames || activity.groupNames.length == 0) {
            activity.requestCodeGroups(null, ApiMethod.getFundType.getValue());
        } else {
            activity.requestScreening(activity.filterType, false, activity.sortField,
                    activity.sortWay);
        }
    }
}

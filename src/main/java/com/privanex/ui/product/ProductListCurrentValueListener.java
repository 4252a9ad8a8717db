/*
 * Re-runs the product list screening sorted on ProfitField.CurrentValue, keeping the activity's
 * filter type and sort direction and passing false as the second argument; the clicked position is
 * ignored.
 */
package com.privanex.ui.product;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.ProfitField;

class ProductListCurrentValueListener implements ChoiceCallback {
    final ProductListActivity activity;

    ProductListCurrentValueListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.requestScreening(activity.filterType, false, ProfitField.CurrentValue.getValue(),
                activity.sortWay);
    }
}

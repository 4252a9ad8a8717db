/*
 * Choice callback that ignores the button index and asks the product activity to reload its
 * screening list. The list is sorted by the current-value profit field in descending order.
 */
package com.privanex.ui.commodity;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.ProfitField;
import com.privanex.entity.SortBy;

class OptionalProductSortListener implements ChoiceCallback {
    final OptionalProductActivity activity;

    OptionalProductSortListener(OptionalProductActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void onClick(int pButtonIndex) {
        activity.loadScreeningInfos(ProfitField.CurrentValue.getValue(), SortBy.ORDER_DESCENDING.getOrderId());
    }
}

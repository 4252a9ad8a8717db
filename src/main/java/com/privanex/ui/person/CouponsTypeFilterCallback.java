/*
 * Type filter handler for the coupon holdings list. It records the chosen index, highlights the
 * type filter instead of the time filter, sets the label and defaultTimeType, and reloads the
 * list.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class CouponsTypeFilterCallback implements ChoiceCallback {
    final CouponsHoldingsActivity activity;

    CouponsTypeFilterCallback(final CouponsHoldingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.couponTypeFilter = position;
        activity.typeTv.setSelected(true);
        activity.timeTv.setSelected(false);
        activity.typeIndicatorIv.setSelected(true);
        activity.timeIndicatorIv.setSelected(false);
        // Index 0 sets defaultTimeType 4 and indices 1-3 set 1-3, so index 1 shows 0费率券 with value
        // 1. Any other index keeps both but still reloads.
        switch (position) {
            case 0:
                activity.typeTv.setText("全部类型");
                activity.defaultTimeType = 4;
                break;
            case 1:
                activity.typeTv.setText("0费率券");
                activity.defaultTimeType = 1;
                break;
            case 2:
                activity.typeTv.setText("红利券");
                activity.defaultTimeType = 2;
                break;
            case 3:
                activity.typeTv.setText("加息券");
                activity.defaultTimeType = 3;
                break;
        }
        activity.requestCouponsList();
    }
}

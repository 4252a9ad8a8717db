/*
 * Time filter handler for the coupon holdings list. It records the chosen index, highlights the
 * time filter instead of the type filter, sets the label and timeType, and reloads the list.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class CouponsMonthFilterCallback implements ChoiceCallback {
    final CouponsHoldingsActivity activity;

    CouponsMonthFilterCallback(final CouponsHoldingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.timeTypeFilter = position;
        activity.timeTv.setSelected(true);
        activity.typeTv.setSelected(false);
        activity.typeIndicatorIv.setSelected(false);
        activity.timeIndicatorIv.setSelected(true);
        // Indices 0-3 map to timeType 1-4; index 2, for example, shows 近6月 and sets timeType 3.
        // Any other index keeps the old label and timeType but still reloads.
        switch (position) {
            case 0:
                activity.timeTv.setText("近1月");
                activity.timeType = 1;
                break;
            case 1:
                activity.timeTv.setText("近3月");
                activity.timeType = 2;
                break;
            case 2:
                activity.timeTv.setText("近6月");
                activity.timeType = 3;
                break;
            case 3:
                activity.timeTv.setText("全部");
                activity.timeType = 4;
                break;
        }
        activity.requestCouponsList();
    }
}

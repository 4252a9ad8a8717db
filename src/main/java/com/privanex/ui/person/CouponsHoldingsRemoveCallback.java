/*
 * Dialog choice handler: any choice other than index 0 removes the coupon at the activity's
 * selectedCouponPos and refreshes the list, and index 0 does nothing.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class CouponsHoldingsRemoveCallback implements ChoiceCallback {
    final CouponsHoldingsActivity activity;

    CouponsHoldingsRemoveCallback(final CouponsHoldingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        if (position != 0) {
            activity.couponsList.remove(activity.selectedCouponPos);
            activity.couponsAdapter.notifyDataSetChanged();
        }
    }
}

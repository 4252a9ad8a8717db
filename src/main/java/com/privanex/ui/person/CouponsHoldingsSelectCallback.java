/*
 * Stores the chosen index on the activity as selectedFundPos, then sends the interest-use
 * confirmation request; every choice, index 0 included, does both.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class CouponsHoldingsSelectCallback implements ChoiceCallback {
    final CouponsHoldingsActivity activity;

    CouponsHoldingsSelectCallback(final CouponsHoldingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.selectedFundPos = position;
        activity.requestInterestUseConfirm();
    }
}

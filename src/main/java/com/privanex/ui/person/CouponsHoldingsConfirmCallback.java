/*
 * Dialog choice handler: any choice other than index 0 makes the holdings activity send its
 * interest-use request, and index 0 does nothing.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class CouponsHoldingsConfirmCallback implements ChoiceCallback {
    final CouponsHoldingsActivity activity;

    CouponsHoldingsConfirmCallback(final CouponsHoldingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        if (position != 0) {
            activity.requestInterestUse();
        }
    }
}

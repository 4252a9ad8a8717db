/*
 * Retry action for the hot-fund empty view. Whichever button is pressed, it reloads funds at the
 * fragment's current pageIndex without changing it.
 */
package com.privanex.ui.commodity;

import com.privanex.common.ChoiceCallback;

class HotFundReloadCallback implements ChoiceCallback {

    final InvestmentHotFragment pFragment;

    HotFundReloadCallback(InvestmentHotFragment pFragment) {
        super();
        this.pFragment = pFragment;
    }

    @Override
    public void onClick(int pButtonIndex) {
        pFragment.loadFunds();
    }
}

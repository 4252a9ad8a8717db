/*
 * Retry callback for the hot-investment activity. Whatever button index arrives, it asks the
 * activity to request its hot-investment data again.
 */
package com.privanex.ui.commodity;

import com.privanex.common.ChoiceCallback;

class InvestmentHotRetryListener implements ChoiceCallback {
    final InvestmentHotActivity pActivity;

    InvestmentHotRetryListener(InvestmentHotActivity pActivity) {
        super();
        this.pActivity = pActivity;
    }

    @Override
    public void onClick(int pButtonIndex) {
        pActivity.requestInvestHot();
    }
}

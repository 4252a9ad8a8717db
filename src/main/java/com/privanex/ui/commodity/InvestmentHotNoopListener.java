/*
 * ChoiceCallback whose onClick ignores the pressed button; this class never reads its stored
 * activity reference.
 */
package com.privanex.ui.commodity;

import com.privanex.common.ChoiceCallback;

/**
 * 什么也不做的callback
 */
class InvestmentHotNoopListener implements ChoiceCallback {
    final InvestmentHotActivity pActivity;

    InvestmentHotNoopListener(InvestmentHotActivity pActivity) {
        super();
        this.pActivity = pActivity;
    }

    @Override
    public void onClick(int pButtonIndex) {
    }
}

/*
 * Choice callback that calls loadCurrencyDetails() on TouTouCurrencyActivity regardless of which
 * choice is passed.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

// 点击后重新加载明细
class CurrencyClickListener implements ChoiceCallback {
    final TouTouCurrencyActivity activity;

    CurrencyClickListener(TouTouCurrencyActivity touTouCurrencyActivity) {
        this.activity = touTouCurrencyActivity;
    }

    @Override
    public void onClick(int choice) {
        activity.loadCurrencyDetails();
    }
}

/*
 * Choice callback bound to TouTouCurrencyConvertActivity whose handler takes no action for any
 * choice value.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class CurrencyConvertClickListener implements ChoiceCallback {
    final TouTouCurrencyConvertActivity activity;

    CurrencyConvertClickListener(TouTouCurrencyConvertActivity touTouCurrencyConvertActivity) {
        this.activity = touTouCurrencyConvertActivity;
    }

    @Override
    public void onClick(int choice) {
    }
}

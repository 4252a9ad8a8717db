/*
 * Retry callback for the currency details: any choice repeats loadCurrencyDetails() without
 * changing pageIndex.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class CurrencyRetryListener implements ChoiceCallback {
    final TouTouCurrencyActivity activity;

    CurrencyRetryListener(TouTouCurrencyActivity touTouCurrencyActivity) {
        this.activity = touTouCurrencyActivity;
    }

    @Override
    public void onClick(int choice) {
        activity.loadCurrencyDetails();
    }
}

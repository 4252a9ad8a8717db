/*
 * Handles the answer to a dialog on the currency conversion screen: choice 0 does nothing, and
 * choice 1 returns to HomeActivity with index 0.
 */
package com.privanex.ui.person;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.ui.HomeActivity;

class CurrencyConvertDialogListener implements ChoiceCallback {
    final TouTouCurrencyConvertActivity activity;

    CurrencyConvertDialogListener(TouTouCurrencyConvertActivity touTouCurrencyConvertActivity) {
        this.activity = touTouCurrencyConvertActivity;
    }

    @Override
    public void onClick(int choice) {
        switch (choice) {
        case 0:
            break;
        case 1:
            Intent intent = new Intent(activity.mContext, HomeActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing HomeActivity in
            // the task instead of stacking another on top; choice values other than 0 and 1 are
            // ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index", 0);
            activity.startActivity(intent);
            break;
        }
    }
}

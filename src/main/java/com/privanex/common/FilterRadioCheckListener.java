/*
 * Turns the checked radio button of the filter popup into an index: the popup is closed first,
 * then the callback gets 0 for all, 1 for zero rate, 2 for rebate or 3 for interest.
 */
package com.privanex.common;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.privanex.R;

class FilterRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final PopupWindow popupWindow;
    private final ChoiceCallback callback;

    FilterRadioCheckListener(PopupWindow popupWindow, ChoiceCallback callback) {
        this.popupWindow = popupWindow;
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // close the filter popup window
        popupWindow.dismiss();

        switch (checkedId) {
            case R.id.all_btn:
                callback.onClick(0);
                break;
            case R.id.zero_rate_btn:
                callback.onClick(1);
                break;
            case R.id.rebate_btn:
                callback.onClick(2);
                break;
            case R.id.interest_btn:
                callback.onClick(3);
                break;
            // Any other id, including -1 when the group is cleared, still closes the popup but
            // calls no callback.
            default:
                break;
        }
    }
}

/*
 * After closing the period popup, maps the checked radio button to an index for the callback: one
 * month 0, three months 1, six months 2, all 3.
 */
package com.privanex.common;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.privanex.R;

class PeriodRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final PopupWindow popupWindow;
    private final ChoiceCallback callback;

    PeriodRadioCheckListener(PopupWindow popupWindow, ChoiceCallback callback) {
        this.popupWindow = popupWindow;
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // close the period popup window
        popupWindow.dismiss();

        switch (checkedId) {
            case R.id.one_month_btn:
                callback.onClick(0);
                break;
            case R.id.three_month_btn:
                callback.onClick(1);
                break;
            case R.id.six_month_btn:
                callback.onClick(2);
                break;
            // R.id.all_btn gives 3 here but 0 in FilterRadioCheckListener, so a callback must know
            // which popup it serves.
            case R.id.all_btn:
                callback.onClick(3);
                break;
            default:
                break;
        }
    }
}

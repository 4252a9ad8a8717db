/*
 * Click handler that closes the held PopupWindow; it ignores the clicked view, so it can be
 * attached to any button inside the popup.
 */
package com.privanex.common;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow的按钮的Click
 */
class PopupDismissClickListener2 implements View.OnClickListener {

    private final PopupWindow popupWindow;

    PopupDismissClickListener2(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }


    @Override
    public void onClick(View contentView) {
        popupWindow.dismiss();
    }
}

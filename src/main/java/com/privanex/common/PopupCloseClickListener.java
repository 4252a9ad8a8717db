/*
 * Dismisses the stored popup window on every click of the view it is attached to; no callback is
 * involved.
 */
package com.privanex.common;

import android.view.View;
import android.widget.PopupWindow;

// Close listener for the pop up window
class PopupCloseClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;

    PopupCloseClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}

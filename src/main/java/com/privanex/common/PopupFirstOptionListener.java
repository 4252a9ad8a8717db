/*
 * Closes the popup first and then sends index 0 to the callback; the callback is not null-checked,
 * so it must be supplied.
 */
package com.privanex.common;

import android.view.View;
import android.widget.PopupWindow;

class PopupFirstOptionListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    private final ChoiceCallback callback;

    PopupFirstOptionListener(PopupWindow popupWindow, ChoiceCallback callback) {
        this.popupWindow = popupWindow;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // close the pop up window
        popupWindow.dismiss();
        callback.onClick(0);
    }
}

/*
 * Sends index 1 to the callback before closing the popup, the reverse order of
 * PopupFirstOptionListener; the callback must be non-null.
 */
package com.privanex.common;

import android.view.View;
import android.widget.PopupWindow;

class PopupSecondOptionListener implements View.OnClickListener {
    private final ChoiceCallback callback;
    private final PopupWindow popupWindow;

    PopupSecondOptionListener(ChoiceCallback callback, PopupWindow popupWindow) {
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(1);
        // close popup window
        popupWindow.dismiss();
    }
}

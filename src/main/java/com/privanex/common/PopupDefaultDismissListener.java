/*
 * Whenever the popup is dismissed, by any path, this reports index 0 to the callback, which must
 * be non-null.
 */
package com.privanex.common;

import android.widget.PopupWindow;

class PopupDefaultDismissListener implements PopupWindow.OnDismissListener {
    private final ChoiceCallback callback;

    PopupDefaultDismissListener(ChoiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        callback.onClick(0);
    }
}

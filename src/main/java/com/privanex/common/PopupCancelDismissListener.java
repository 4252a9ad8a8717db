package com.privanex.common;

import android.widget.PopupWindow;

/**
 * Reports -1 on every dismissal of the popup. A null callback is allowed.
 */
class PopupCancelDismissListener implements PopupWindow.OnDismissListener {
    private final ChoiceCallback callback;

    PopupCancelDismissListener(ChoiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            // notify the caller that the popup window was dismissed
            callback.onClick(-1);
        }
    }
}

/*
 * Dismisses the dialog, then sends index 1 to the callback when it is non-null; 1 is the only
 * index TradePasswordFindCallback and TradePasswordResetCallback act on.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

class DialogPositiveClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ChoiceCallback callback;

    DialogPositiveClickListener(Dialog dialog, ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // close the dialog
        dialog.dismiss();
        // notify the caller about the click action
        if (callback != null) {
            callback.onClick(1);
        }
    }
}

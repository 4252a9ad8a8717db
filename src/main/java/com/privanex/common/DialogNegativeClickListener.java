/*
 * Dismisses the dialog, then sends index 0 to the callback if one was given; callbacks such as
 * TradePasswordFindCallback act only on 1, so for them this button just closes the dialog.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

class DialogNegativeClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ChoiceCallback callback;

    DialogNegativeClickListener(Dialog dialog, ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // close the dialog
        dialog.dismiss();
        // notify the caller about the click action
        if (callback != null) {
            callback.onClick(0);
        }
    }
}

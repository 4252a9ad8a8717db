/*
 * Negative-button handler that closes the dialog before reporting choice 1 to the callback; when
 * the callback is null, only the dismiss happens.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog的NegativeButton的Click
 */
class DialogNegativeConfirmClickListener implements View.OnClickListener {
    private final ChoiceCallback callback;
    private final Dialog dialog;

    DialogNegativeConfirmClickListener(Dialog dialog, ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onClick(1);
        }
    }
}

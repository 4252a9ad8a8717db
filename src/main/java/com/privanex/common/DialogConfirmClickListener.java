/*
 * Dismisses the dialog and then passes index 1 to the ChoiceCallback, which must not be null
 * because it is called without a check.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ChoiceCallback callback;

    DialogConfirmClickListener(Dialog dialog, ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.onClick(1);
    }
}

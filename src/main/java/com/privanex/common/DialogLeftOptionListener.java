/*
 * Dismisses the dialog, then reports index 0 if a callback was given; the dialog is already closed
 * by the time the callback runs.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

class DialogLeftOptionListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ChoiceCallback callback;

    DialogLeftOptionListener(Dialog dialog, ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        if (callback != null) {
            callback.onClick(0);
        }
    }
}

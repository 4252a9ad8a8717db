/*
 * Dismisses the dialog before reporting index 1 to an optional callback; with a null callback the
 * click only closes the dialog.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

class DialogSecondOptionListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ChoiceCallback callback;

    DialogSecondOptionListener(Dialog dialog, ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (callback != null) {
            callback.onClick(1);
        }
    }
}

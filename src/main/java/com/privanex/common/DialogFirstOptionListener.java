/*
 * Dismisses the dialog and then reports index 0 to the callback; a null callback is allowed, and
 * the click then just closes the dialog.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

class DialogFirstOptionListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ChoiceCallback callback;

    DialogFirstOptionListener(Dialog dialog, ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // close the dialog
        dialog.dismiss();

        if (callback != null) {
            callback.onClick(0);
        }
    }
}

/*
 * Closes the dialog and, when a callback is present, reports index 1, the same value the positive,
 * confirm and second-option listeners send.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

class DialogRightOptionListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ChoiceCallback callback;

    DialogRightOptionListener(Dialog dialog, ChoiceCallback callback) {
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

/*
 * Single-button handler that dismisses the dialog and then passes choice 0 to the callback.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

/**
 * OnlyOk的Dialog的Click
 */
class DialogConfirmOnlyClickListener implements View.OnClickListener {
    private final ChoiceCallback callback;
    private final Dialog dialog;

    DialogConfirmOnlyClickListener(Dialog dialog, ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The callback is not null-checked here, unlike in the sibling listeners, so it must be
        // supplied.
        callback.onClick(0);
    }
}

/*
 * Positive-button handler that dismisses the dialog first, then reports choice 0 to the callback
 * if one was given; with a null callback the click is a plain dismiss.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog的PositiveButton的Click
 */
class DialogPositiveClickListener2 implements View.OnClickListener {
    private final ChoiceCallback callback;
    private final Dialog dialog;

    DialogPositiveClickListener2(Dialog dialog, ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onClick(0);
        }
    }
}

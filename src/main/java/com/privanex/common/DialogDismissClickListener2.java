/*
 * Button click handler that only dismisses the dialog passed to its constructor and has no
 * callback.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog的Button的Click
 */
class DialogDismissClickListener2 implements View.OnClickListener {

    private final Dialog dialog;

    DialogDismissClickListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

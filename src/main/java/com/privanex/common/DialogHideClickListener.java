/*
 * Click handler that calls dismiss() on the stored dialog and does nothing else.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

class DialogHideClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogHideClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

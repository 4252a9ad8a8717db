package com.privanex.common;

import android.app.Dialog;
import android.view.View;

// Click listener which dismiss the simple dialog
class DialogDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog. No result is reported to any caller.
     */
    @Override
    public void onClick(View view) {
        // close the dialog
        dialog.dismiss();
    }
}

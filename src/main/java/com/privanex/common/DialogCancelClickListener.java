/*
 * Closes the given dialog when a view is clicked, without reporting anything back to the caller.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // close the dialog
        dialog.dismiss();
    }
}

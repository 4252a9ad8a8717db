/*
 * Only dismisses the stored dialog when its view is clicked; nothing else is notified.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

class DialogDismissOnlyListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissOnlyListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

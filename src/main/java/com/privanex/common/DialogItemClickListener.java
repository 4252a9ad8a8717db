/*
 * Closes the dialog when a list row is tapped, then passes the zero-based position (the third row
 * gives 2) to the callback, which is called without a null check.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
    private final Dialog dialog;
    private final ChoiceCallback callback;

    DialogItemClickListener(Dialog dialog, ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // close the dialog
        dialog.dismiss();
        // notify the caller about the item click action
        callback.onClick(position);
    }
}

/*
 * Dismisses the held dialog when a Back key event arrives, yet still returns false, so the event
 * is reported as unhandled.
 */
package com.privanex.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog的Back按钮的Click
 */
class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    private final Dialog dialog;

    DialogBackKeyListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        // The event's action is not checked, so each Back event received triggers a dismiss call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        return false;
    }
}

/*
 * Key listener that, when enabled, consumes the Back key so a dialog stays open; when disabled, it
 * consumes nothing.
 */
package com.privanex.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog的Back按钮的consume
 */
class BackKeyConsumeListener implements DialogInterface.OnKeyListener {
    private final boolean enabled;

    BackKeyConsumeListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (!enabled) {
            return false;
        }
        // Returning true marks the event handled, so the dialog's own Back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}

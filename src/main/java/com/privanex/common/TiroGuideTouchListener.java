/*
 * Returning true consumes every touch on the guide layout so nothing beneath receives it; the
 * first event of a gesture, ACTION_DOWN, already closes the dialog.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

// dismisses the tiro guide dialog on any touch
class TiroGuideTouchListener implements View.OnTouchListener {
    final TiroGuide owner;
    private final Dialog dialog;

    TiroGuideTouchListener(TiroGuide owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.dismiss();
        return true;
    }
}

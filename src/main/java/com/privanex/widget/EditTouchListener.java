/*
 * Makes the owner's input box focusable as soon as it is touched while unfocused.
 */
package com.privanex.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 当点击文本框时，使其可获得焦点
 */
class EditTouchListener implements View.OnTouchListener {
    final EmoticonsKeyBoardBar owner;

    EditTouchListener(EmoticonsKeyBoardBar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!owner.editText.isFocused()) {
            owner.editText.setFocusable(true);
            owner.editText.setFocusableInTouchMode(true);
        }
        // Returning false leaves the event unconsumed, so the text box still handles the touch
        // itself and can take focus from it.
        return false;
    }
}

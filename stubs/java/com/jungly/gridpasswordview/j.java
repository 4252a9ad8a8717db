package com.jungly.gridpasswordview;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Stand-in for gridpasswordview's ZanyInputConnection (com.jungly.gridpasswordview, obfuscated name
 * as the project calls it): hands the soft keyboard's delete key (also when it comes as "delete one
 * character before the cursor") to the edit text's delete listener, when it has one.
 */
class j extends InputConnectionWrapper {
    private final ImeDelBugFixedEditText editText;

    j(ImeDelBugFixedEditText editText, InputConnection target, boolean mutable) {
        super(target, mutable);
        this.editText = editText;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && editText.a != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                editText.a.a();
            }
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0 && editText.a != null) {
            editText.a.a();
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}

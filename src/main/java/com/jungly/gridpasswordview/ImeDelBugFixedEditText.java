/*
 * An EditText subclass that keeps a single listener of type i and, whenever the platform asks for
 * an input connection, returns a j built from this view, the default connection from super, and
 * true.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class ImeDelBugFixedEditText extends EditText {

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    /**
     * Holds whatever setDelKeyEventListener last stored. It stays null until that setter runs, and
     * passing null clears it.
     */
    i a;

    // Wraps the default input connection
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new j(this, super.onCreateInputConnection(outAttrs), true);
    }

    public void setDelKeyEventListener(i delKeyEventListener) {

        this.a = delKeyEventListener;
    }
}

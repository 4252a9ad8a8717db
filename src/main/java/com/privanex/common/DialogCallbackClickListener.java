/*
 * Click handler that reports choice 0 to the callback, when one is given, and then dismisses the
 * dialog.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog按钮的Click
 */
class DialogCallbackClickListener implements View.OnClickListener {
    private final ChoiceCallback callback;
    private final Dialog dialog;

    DialogCallbackClickListener(ChoiceCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, unlike the other callback listeners in this package.
        if(callback!=null){
            callback.onClick(0);
        }
        dialog.dismiss();
    }
}

/*
 * Submit handler for a six-digit password dialog: a click with exactly 6 characters entered closes
 * the dialog and hands the password to the optional StringCallback. Any other length leaves the
 * dialog open and calls nothing; this is the same 6-character rule PasswordLengthWatcher uses to
 * enable the button.
 */
package com.privanex.common;

import android.app.Dialog;
import android.view.View;

import com.jungly.gridpasswordview.GridPasswordView;
import com.privanex.common.callback.StringCallback;

class PasswordCompleteClickListener implements View.OnClickListener {
    private final GridPasswordView passwordView;
    private final Dialog dialog;
    private final StringCallback callback;

    PasswordCompleteClickListener(GridPasswordView passwordView, Dialog dialog, StringCallback callback) {
        this.passwordView = passwordView;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // password length should be 6 digits
        if (passwordView.getPassWord().length() == 6) {
            // close the dialog
            dialog.dismiss();
            // notify the caller about the callback action
            if (callback != null) {
                callback.onResult(passwordView.getPassWord());
            }
        }
    }
}

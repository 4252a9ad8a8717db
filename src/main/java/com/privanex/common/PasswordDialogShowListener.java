/*
 * Show listener that calls a() on the stored GridPasswordView each time the dialog is shown,
 * rather than when the listener is created.
 */
package com.privanex.common;

import android.content.DialogInterface;

import com.jungly.gridpasswordview.GridPasswordView;

class PasswordDialogShowListener implements DialogInterface.OnShowListener {
    private final GridPasswordView passwordView;

    PasswordDialogShowListener(GridPasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        passwordView.a();
    }
}

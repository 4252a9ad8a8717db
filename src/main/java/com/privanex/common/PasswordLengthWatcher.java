/*
 * Keeps a submit button in step with the password length: it is enabled with yellow_dark text only
 * when the view holds exactly 6 characters, and otherwise disabled with gray_invalid text.
 */
package com.privanex.common;

import android.content.Context;
import android.widget.Button;

import com.jungly.gridpasswordview.GridPasswordView;
import com.jungly.gridpasswordview.h;
import com.privanex.R;

class PasswordLengthWatcher implements h {
    private final GridPasswordView passwordView;
    private final Button button;
    private final Context context;


    PasswordLengthWatcher(GridPasswordView passwordView, Button submitBtn, Context context) {
        this.passwordView = passwordView;
        this.button = submitBtn;
        this.context = context;
    }

    @Override
    public void a(String psw) {
        // The psw argument is ignored; the length is always read from passwordView.getPassWord().
        if (passwordView.getPassWord().length() == 6) {
            button.setTextColor(context.getResources().getColor(R.color.yellow_dark));
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
            button.setTextColor(context.getResources().getColor(R.color.gray_invalid));
        }
    }

    /**
     * Empty body; only a(String) changes the button.
     */
    @Override
    public void b(String str) {

    }
}

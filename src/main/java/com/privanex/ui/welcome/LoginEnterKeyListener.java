/*
 * Makes releasing the Enter key in the login form press the confirm button.
 */
package com.privanex.ui.welcome;

import android.view.KeyEvent;
import android.view.View;

class LoginEnterKeyListener implements View.OnKeyListener {
    final LoginActivity activity;

    LoginEnterKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 回车键抬起时触发确认按钮
        if (keyCode == 66 && event.getAction() == 1) {
            this.activity.confirmBtn.performClick();
        }

        // Returning false leaves the key event unconsumed, so the view's normal key handling still
        // runs.
        return false;
    }
}

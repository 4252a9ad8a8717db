/*
 * Choice callback that opens FindPasswordActivity to create a trade password when index 1 arrives,
 * as the positive, right, second-option and confirm listeners send; 0, -1 and other positions are
 * ignored.
 */
package com.privanex.common;

import android.content.Context;
import android.content.Intent;

import com.privanex.ui.welcome.FindPasswordActivity;
import com.privanex.ui.welcome.PasswordType;

class TradePasswordFindCallback implements ChoiceCallback {
    private final Context context;

    TradePasswordFindCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(int position) {
        if (1 == position) {
            Intent intent = new Intent();
            intent.setClass(context, FindPasswordActivity.class);
            intent.putExtra("passwordOperaType", PasswordType
                    .create_trade_password.getValue());
            context.startActivity(intent);
        }
    }
}

/*
 * Acts only on index 1, starting FindPasswordActivity from the stored context with
 * passwordOperaType set to the create_trade_password value, the same extra
 * TradePasswordFindCallback sends; every other index does nothing.
 */
package com.privanex.common;

import android.content.Context;
import android.content.Intent;

import com.privanex.ui.welcome.FindPasswordActivity;
import com.privanex.ui.welcome.PasswordType;

class TradePasswordResetCallback implements ChoiceCallback {
    private final Context context;

    TradePasswordResetCallback(Context context) {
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

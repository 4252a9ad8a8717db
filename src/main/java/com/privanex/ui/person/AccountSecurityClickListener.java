/*
 * Reacts to the answer of a prompt on the account security screen: choice 1 opens
 * FindPasswordActivity to create a trade password, and any other choice leaves the screen as it
 * is.
 */
package com.privanex.ui.person;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.ui.welcome.FindPasswordActivity;
import com.privanex.ui.welcome.PasswordType;

// 设置交易密码的提示信息
class AccountSecurityClickListener implements ChoiceCallback {
    final AccountSecurityActivity activity;

    AccountSecurityClickListener(AccountSecurityActivity accountSecurityActivity) {
        this.activity = accountSecurityActivity;
    }

    @Override
    public void onClick(int choice) {
        if (1 == choice) {
            Intent intent = new Intent();
            intent.setClass(activity.mContext, FindPasswordActivity.class);
            // The mode is sent as the enum's int value under the key passwordOperaType.
            intent.putExtra("passwordOperaType", PasswordType.create_trade_password.getValue());
            activity.startActivity(intent);
        }
    }
}

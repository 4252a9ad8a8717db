/*
 * Handles the phone-number check reply on the registration screen. A success code moves on to the
 * SMS identify screen, code "9999" sends the user to login with the number, and any other code
 * toasts the server's message.
 */
package com.privanex.ui.welcome;

import android.content.Intent;

import com.privanex.R;
import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.CodeGroupListEntity;
import com.privanex.util.Settings;

class PhoneCheckHandler implements InfoCallback {
    final RegistMobileActivity activity;

    PhoneCheckHandler(RegistMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleInfo(Object resultInfo) {
        CodeGroupListEntity phoneResult = (CodeGroupListEntity)resultInfo;
        if(phoneResult.getErrorCode().equals(Settings.onResponseSuccess)) {
            Intent intent = new Intent(this.activity.mContext, RegistMobileIdentifyActivity.class);
            intent.putExtra("phoneNum", this.activity.phoneEdit.getText().toString());
            if(this.activity.getIntent() != null) {
                // needOpenAccount is forwarded down the registration chain and defaults to false
                // when the extra is absent.
                intent.putExtra("needOpenAccount", this.activity.getIntent().getBooleanExtra("needOpenAccount", false));
            }

            this.activity.startActivity(intent);
        } else if(phoneResult.getErrorCode().equals("9999")) {
            Intent intent = new Intent(this.activity.mContext, LoginActivity.class);
            intent.setFlags(67108864);
            // The login screen gets source phoneNumExist and the number, and this registration
            // screen is finished so that back does not return to it.
            intent.putExtra("source", "phoneNumExist");
            intent.putExtra("phoneNum", this.activity.phoneEdit.getText().toString());
            this.activity.startActivity(intent);
            this.activity.showToast(this.activity.getString(R.string.the_phone_registered_pelease_login));
            this.activity.finish();
        } else {
            this.activity.showToast(phoneResult.getErrorMessage());
        }

    }
}

/*
 * Ends the login screen from a dialog choice. If it is the only tracked activity, HomeActivity is
 * started first so the app has a screen to land on; otherwise RESULT_OK is set for the caller.
 * Either way the login screen finishes.
 */
package com.privanex.ui.welcome;

import android.app.Activity;
import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.ui.HomeActivity;

class LoginFinishListenerB implements ChoiceCallback {
    final LoginActivity activity;

    LoginFinishListenerB(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        if (this.activity.mApplication.getActivities().size() != 1) {
            this.activity.setResult(Activity.RESULT_OK);
        } else {
            Intent intent2 = new Intent(this.activity.mContext, HomeActivity.class);
            this.activity.startActivity(intent2);
        }

        this.activity.finish();
    }
}

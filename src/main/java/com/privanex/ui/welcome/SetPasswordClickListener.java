/*
 * Runs when an option is picked after setting a password; the chosen index is ignored. It first
 * uploads the avatar kept on LoginActivity when both an icon address and a bitmap are present. It
 * then either opens NameAuthActivity for a result, when the launching intent asked for account
 * opening, or returns to LoginActivity and closes this screen.
 */
package com.privanex.ui.welcome;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.ui.combination.NameAuthActivity;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;

/**
 * 设置密码后的选择
 */
class SetPasswordClickListener implements ChoiceCallback {

    final SetPasswordActivity activity;

    SetPasswordClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int index) {
        // Both the static icon address and the bitmap cached by AvatarLoadCallback must be set.
        // The address is compared with equals, so it must not be null here.
        if (!LoginActivity.userIcon.equals("") && LoginActivity.userIconBitmap != null) {
            HttpUtils.uploadPersonPhoto(activity.mContext,
                    false,
                    activity.mApplication.getUserInfo().getUserID(),
                    ImageUtils.fileToSpecialByteArray(LoginActivity.userIconBitmap),
                    "png",
                    null);
        }
        // This screen stays open in this branch so it can receive NameAuthActivity's result for
        // request code 0.
        if (activity.getIntent().getBooleanExtra("needOpenAccount", false)) {
            Intent intent = new Intent(activity.mContext, NameAuthActivity.class);
            intent.putExtra("isShowCancel", true);
            activity.startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent(activity.mContext, LoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginActivity in the task and removes the
            // activities above it. The source extra marks the return as coming from the
            // set-password page.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("source", "setPwdPage");
            activity.startActivity(intent);
            activity.finish();
        }
    }

}

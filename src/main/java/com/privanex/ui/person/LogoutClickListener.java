package com.privanex.ui.person;

import android.content.Intent;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.privanex.common.ChoiceCallback;
import com.privanex.ui.HomeActivity;

class LogoutClickListener implements ChoiceCallback {
    final AccountSecurityActivity owner;

    LogoutClickListener(AccountSecurityActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int which) {
        Intent logoutIntent = new Intent(owner.mContext, HomeActivity.class);
        // CLEAR_TOP finishes any activities above an existing HomeActivity in the task, so they
        // are not returned to.
        logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        logoutIntent.putExtra("index", 3);
        owner.startActivity(logoutIntent);
        ShareSDK.getPlatform(owner.mContext, Wechat.NAME).removeAccount();
    }
}

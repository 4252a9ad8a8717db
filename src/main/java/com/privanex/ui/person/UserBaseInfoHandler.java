package com.privanex.ui.person;

import com.privanex.common.callback.UserBaseInfoCallback;
import com.privanex.entity.UserBaseInfo;

class UserBaseInfoHandler implements UserBaseInfoCallback {
    final PersonFragment fragment;

    UserBaseInfoHandler(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfo(UserBaseInfo info) {
        // userInfo is set before updateUserInfo, which reads it. The photo URL and nickname are
        // then saved and the counters refreshed.
        fragment.userInfo = info;
        fragment.updateUserInfo();
        fragment.spUtils.insertString("userPhotoUrl",
                info.getHeaderimg());
        fragment.spUtils.insertString("userNickName",
                info.getNickName());
        fragment.resetCounters();
    }
}

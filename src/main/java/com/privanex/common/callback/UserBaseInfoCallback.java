/*
 * Hands one UserBaseInfo object to a listener through its single onUserInfo method.
 */
package com.privanex.common.callback;

import com.privanex.entity.UserBaseInfo;

public interface UserBaseInfoCallback {
    void onUserInfo(UserBaseInfo userInfo);
}

/*
 * Once user base info arrives, this callback blocks further shaking and sends the request named by
 * mIsCanSeeMasterPositionsDataCode. The request carries the shaken talent's customer number, the
 * info's union id and set type, and the current user's id. The activity is passed as the receiver
 * of the response.
 */
package com.privanex.ui.talent;

import com.privanex.access.PackageManager;
import com.privanex.common.callback.UserBaseInfoCallback;
import com.privanex.entity.UserBaseInfo;
import com.privanex.util.Settings;

import java.util.HashMap;

class ShakeMasterInfoCallback implements UserBaseInfoCallback {
    final ShakeFindTalentActivity activity;

    ShakeMasterInfoCallback(ShakeFindTalentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfo(UserBaseInfo result) {
        // Cleared before the request is sent; this class never sets it back to true.
        activity.canShake = false;
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("instId", Settings.InstId);
        // Sends an empty userID when no talent or no shake info is loaded, instead of
        // dereferencing null.
        dataMap.put("userID", (null != activity.talentEntity && null != activity.talentEntity
                .getShakeDarenInfo()) ? activity.talentEntity.getShakeDarenInfo().getCustomerNo()
                : "");
        dataMap.put("unionId", result.getUnionId());
        dataMap.put("customerNoF", activity.mApplication.getUserInfo().getUserID());
        dataMap.put("setType", result.getSetType());
        dataMap.put("cacheLevel", "2");
        PackageManager.getInstance().SendPackage(activity.mContext, true, activity,
                Settings.mIsCanSeeMasterPositionsDataCode, dataMap);
    }
}

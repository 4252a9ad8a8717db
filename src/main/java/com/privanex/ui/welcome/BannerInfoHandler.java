/*
 * Parses the splash-advertisement response JSON. For each entry of the open-app banner type, it
 * starts loading that entry's image into the welcome screen's temporary image view and stores its
 * URL under the preference key splashBannerUrl. When the response is not a success, the list is
 * empty, or no entry matches, the stored URL is overwritten with an empty string.
 */
package com.privanex.ui.welcome;

import com.alibaba.fastjson.JSON;
import com.privanex.R;
import com.privanex.common.constant.BannerType;
import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.BannerDetailInfo;
import com.privanex.entity.BannerListEntity;
import com.privanex.util.ImageUtils;
import com.privanex.util.Settings;

/**
 * 处理启动页广告图接口的返回结果
 */
class BannerInfoHandler implements InfoCallback {

    final WelcomeActivity activity;

    BannerInfoHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleInfo(Object callbackString) {
        // The callback argument is cast to String, so any other object type throws
        // ClassCastException.
        BannerListEntity model = JSON.parseObject((String) callbackString, BannerListEntity.class);
        boolean haveOpenBanner = false;
        if (model.getErrorCode().equals(Settings.onResponseSuccess)
                && model.getListAdvertiseUrl().size() > 0) {
            for (BannerDetailInfo individual : model.getListAdvertiseUrl()) {
                // If several entries match, each one is displayed and stored in turn, and the last
                // match's URL is the one left in preferences.
                if (individual.getBannerType().equals(BannerType.openAppBanner.getValue())) {
                    // 加载启动广告图并记录其地址
                    ImageUtils.getBitmapUtils(activity.mContext, R.drawable.ic_welcome_page)
                            .display(activity.tempIv, individual.getBannerUrl());
                    activity.prefUtils.insertString("splashBannerUrl", individual.getBannerUrl());
                    haveOpenBanner = true;
                }
            }
        }
        if (!haveOpenBanner) {
            activity.prefUtils.insertString("splashBannerUrl", "");
        }
    }

}

/*
 * Shows the splash screen. It displays the welcome image, or a saved banner together with a skip
 * button, requests the open-app banner for the current screen size, and moves on after a fixed
 * delay. jumpToNext picks the gesture unlock screen for a logged-in user who has a gesture
 * password and HomeActivity otherwise, then finishes the splash; the skip button calls it at once.
 */
package com.privanex.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.common.constant.BannerType;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.HomeActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.SharedPreferenceUtils;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {

    @ViewInject(R.id.welcome_iv)
    private ImageView welcomeIv;
    @ViewInject(R.id.temp_iv)
    ImageView tempIv;

    @ViewInject(R.id.skip_btn)
    private Button skipBtn;

    SharedPreferenceUtils prefUtils;

    private final int delayMillis = 3000;
    /**
     * Set to true when the skip button jumps ahead early.
     */
    boolean skipped = false;

    private void initViews() {
        ShareSDK.initSDK(this);
        prefUtils = SharedPreferenceUtils.getInstance(mContext);

        BitmapUtils bitmapUtils = ImageUtils.getBitmapUtils(mContext, R.drawable.ic_welcome_page);
        bitmapUtils.display(welcomeIv, "");
        // With a saved splashBannerUrl, the image is reloaded from that address and the skip
        // button is shown.
        if (!TextUtils.isEmpty(prefUtils.getString("splashBannerUrl", ""))) {

            bitmapUtils = ImageUtils.getBitmapUtils(mContext, R.drawable.ic_welcome_page);
            bitmapUtils.display(welcomeIv, prefUtils.getString("splashBannerUrl", ""));
            skipBtn.setVisibility(View.VISIBLE);
        }
        // The size is sent as height*width; for example, a 1920 by 1080 screen gives "1920*1080".
        HttpUtils.sendBannerRequest(mContext, mApplication.getUserInfo().getUserID(), false,
                BannerType.openAppBanner.getValue(), AppUtils.getScreenHeight(WelcomeActivity.this) + "*"
                        + AppUtils.getScreenWidth(WelcomeActivity.this), new BannerInfoHandler(this));

        scheduleJump();
    }

    private void scheduleJump() {
        Handler handler = new Handler();
        // StartupRunnable is posted to run after delayMillis, which is 3000 ms, on the thread that
        // created this handler.
        handler.postDelayed(new StartupRunnable(this), delayMillis);
    }

    final void jumpToNext() {
        Intent intent = new Intent();
        // 如果当前有登录用户 并且有手势密码 跳转到手势密码解锁界面
        if (AppUtils.checkLoginState(mApplication) && prefUtils.getBoolean("isSetGesturePassword", false)) {
            intent.setClass(mContext, UnlockPatternActivity.class);
        } else {
            // 跳转到首页
            intent.setClass(mContext, HomeActivity.class);
        }
        startActivity(intent);
        // finish removes the splash, so back from the next screen does not return to it.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the splash is showing.
        return;
    }

    @Override
    @OnClick({ R.id.skip_btn, R.id.temp_iv })
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.skip_btn:
            skipped = true;
            jumpToNext();
            break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        DataBaseUtils.saveOperateTrackItem(this, "A0002");
        initViews();
    }

}

/*
 * Application subclass that keeps a static reference to itself for getAppContext, runs startup
 * setup in onCreate and holds the shared activity list, user info and asset state. getAppContext
 * returns null until onCreate sets the instance, and both getUserInfo and finishAllActivities rely
 * on that instance and on the list created there.
 */
package com.privanex.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.fraudmetrix.android.FMAgent;

import com.iflytek.cloud.SpeechUtility;
import com.privanex.R;
import com.privanex.entity.MyAssetsAndState;
import com.privanex.entity.UserInfo;
import com.privanex.util.EmoticonsUtils;
import com.privanex.util.Settings;
import com.privanex.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    private List<Activity> activities;
    private UserInfo userInfo;
    private MyAssetsAndState assetsAndState;

    private static MyApplication instance;

    public static Context getAppContext() {
        if (instance != null) {
           return instance.getApplicationContext();
        }else {
            return null;
        }
    }


    /**
     * Calls finish() on each activity in the list returned by getActivities; the list itself is
     * not cleared here.
     */
    public void finishAllActivities() {
        for (int i = 0;i < activities.size();i++) {
            Activity active = activities.get(i);
            active.finish();
        }
    }

    public void setAssetsAndState(MyAssetsAndState assetsAndState) {
        this.assetsAndState = assetsAndState;
    }


    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public UserInfo getUserInfo() {

        // Reloads the object stored under USER_INFO on every call, so the field set by setUserInfo
        // is replaced rather than returned.
        userInfo = SharedPreferenceUtils.getInstance(getAppContext()).getObject("USER_INFO", UserInfo.class);

        // When no stored object exists, this rebuilds it from separate string entries that default
        // to empty strings and copies its token into Settings.Sstoken; the stored-object path
        // leaves Sstoken unchanged.
        if(userInfo == null){
            userInfo = new UserInfo();
            userInfo.setUserID(SharedPreferenceUtils.getInstance(getAppContext()).getString("userId",""));
            userInfo.setLoginToken(SharedPreferenceUtils.getInstance(getAppContext()).getString("loginToken",""));
            userInfo.setMobile(SharedPreferenceUtils.getInstance(getAppContext()).getString("userPhoneNum",""));
            Settings.Sstoken = userInfo.getLoginToken();
        }

        return userInfo;
    }

    public MyAssetsAndState getAssetsAndState() {
        return assetsAndState;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 设置API地址
        Settings.getAPIAddress();

        activities = new ArrayList<Activity>();
        instance = MyApplication.this;
        // 语音识别器初始化
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));
        // 表情数据库初始化
        EmoticonsUtils.initEmoticonsDB(this);

        /****************风控代码 开始*********************************/
        FMAgent.init(this, !Settings.isDebug);
        /****************风控代码 结束**********************************/

    }

}

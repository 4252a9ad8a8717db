/*
 * Account fields live in one SharedPreferences file per platform; removeAccount clears that whole
 * file.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): the signed-in account of one platform,
 * kept in the app's SharedPreferences. Nothing signs in on this device (no platform client), so it
 * stays empty unless a caller puts the account in with put("userID" / "nickname" / "icon", value).
 */
public class PlatformDb {
    private final Context context;
    private final String platformName;

    PlatformDb(Context context, String platformName) {
        this.context = context;
        this.platformName = platformName;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("cn_sharesdk_weibodb_" + platformName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public String getUserId() {
        return prefs().getString("userID", "");
    }

    public String getUserName() {
        return prefs().getString("nickname", "");
    }

    public String getUserIcon() {
        return prefs().getString("icon", "");
    }

    void removeAccount() {
        prefs().edit().clear().commit();
    }
}

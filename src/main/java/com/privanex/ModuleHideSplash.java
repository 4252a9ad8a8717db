/*
 * Makes the static SplashScreen helpers callable from JS under the module name
 * RNNotificationManager, passing along the activity currently in front. setAd and saveLaunchAd
 * take the same path.
 */
package com.privanex;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ModuleHideSplash extends ReactContextBaseJavaModule {
    private ReactContext context ;
    public ModuleHideSplash(ReactApplicationContext reactContext) {
        super(reactContext);
        // Kept so SplashScreen can emit the image-tap event to JS.
        this.context = reactContext ;
    }

    @ReactMethod
    public void show() {
        // show must run before setAd, which does nothing until show has created the Handler.
        SplashScreen.show(getCurrentActivity());
    }
    
    @ReactMethod
    public void setAd(String ad) {
        SplashScreen.setAd(getCurrentActivity(),context,ad);
    }

    @ReactMethod
    public void saveLaunchAd(String ad) {
        SplashScreen.setAd(getCurrentActivity(),context,ad);
    }
    
    @ReactMethod
    public void hide() {
        SplashScreen.hide(getCurrentActivity());
    }

    @Override
    public String getName() {
        // 模块名称
        return "RNNotificationManager";
    }
}

/*
 * Hosts React Native for the app: its ReactNativeHost supplies the native packages, the JS entry
 * module and the developer-mode setting that the React instance is built from. onCreate starts
 * TalkingData analytics, the native library loader and the global Universal Image Loader before
 * any activity runs.
 */
package com.privanex;

import android.app.Application;

import cn.jpush.reactnativejpush.JPushPackage;
import cn.reactnative.modules.update.UpdatePackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.airbnb.android.react.lottie.LottiePackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.imagepicker.ImagePickerPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.oblador.vectoricons.VectorIconsPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.talkingdata.appanalytics.TalkingDataPackage;
import com.tendcloud.tenddata.TCAgent;
import com.theweflex.react.WeChatPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.util.Arrays;
import java.util.List;

import org.reactnative.camera.RNCameraPackage;

public class MainApplication extends Application implements ReactApplication {

    /**
     * These two flags are the constructor arguments of JPushPackage in getPackages.
     */
    private boolean SHUTDOWN_TOAST = true ;
    private boolean SHUTDOWN_LOG = false ;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // False turns off the developer menu and loading the bundle from a development server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // A package's native modules and view managers are reachable from JS only if the
            // package appears in this list.
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new UpdatePackage(),
                    new RNCameraPackage(),
                    new LottiePackage(),
                    new RNViewShotPackage(),
                    new WeChatPackage(),
                    new TalkingDataPackage(),
                    new LinearGradientPackage(),
                    new VectorIconsPackage(),
                    new ImagePickerPackage(),
                    new RNCWebViewPackage(),
                    new RNDeviceInfo(),
                    new RNGestureHandlerPackage(),
                    new MyPackge(),
                    new JPushPackage(SHUTDOWN_TOAST, SHUTDOWN_LOG)
            );
        }
        @Override
        protected String getJSMainModuleName() {
            // Names the JS entry module, index, that the bundle starts from.
            return "index";
        }

    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the TalkingData agent with the given app id and the channel name default.
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", "default");
        // SoLoader must be ready before React Native loads its native libraries; false means no
        // native exopackage.
        SoLoader.init(this, false);

        // The default configuration has to be passed to the ImageLoader singleton once before it
        // can display images.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);//全局初始化此配置

    }
}

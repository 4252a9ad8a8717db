/*
 * Controls a full-screen splash overlay from JS. show() puts up a non-cancelable dialog and
 * creates the Handler. setAd() downloads the ad image and posts a message to that Handler.
 * showAdUI() then fills the dialog with the image, a skip button and a four-second countdown, or
 * hides it when there is no image. All state sits in static fields shared by these calls, so
 * show() must come first.
 */
package com.privanex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.privanex.util.StringUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SplashScreen {
    /**
     * setAd saves the activity, URL and React context here, and the Handler callback reads them
     * from these fields rather than from the message.
     */
    private static Activity mActivity;
    private static String mUrl;
    private static ReactContext mReactContext;
    private static Dialog mSplashDialog;//show的对象
    private static Bitmap mImgBp;//显示图片的对象
    private static Handler handler;//更新UI的对象
    /**
     * The only message code the Handler acts on.
     */
    private static final int UICHANGE = 0;

    /**
     * 显示splash界面显示
     */
    public static void show(final Activity activity) {
        mSplashDialog = new Dialog(activity, R.style.Dialog_Fullscreen);
        mSplashDialog.setContentView(R.layout.splash_screen);
        mSplashDialog.setCancelable(false);
        mSplashDialog.show();
        //收到消息后显示广告界面
        handler = new Handler(){
            // Runs on the Looper of the thread that called show(), because the Handler is created
            // there without an explicit Looper.
            public void handleMessage(Message message) {
                switch (message.what) {
                    case UICHANGE:
                        showAdUI(mActivity,mReactContext,mUrl);
                        break;
                }
            }
        };
    }

    public static void setAd(final Activity activity,final ReactContext reactContext,final String mString) {
        // Without show() there is no Handler, so the ad is dropped and nothing is downloaded.
        if (handler == null) {
            return;
        }
        mActivity = activity;
        mReactContext = reactContext;
        mUrl = mString;
        // Downloads synchronously on the calling thread; a null result makes showAdUI hide the
        // splash.
        mImgBp = getURLimage(mString);
        //通知更新广告界面
        Message message = new Message();
        message.what = UICHANGE;
        handler.sendMessage(message);
    }

    /**
     * 显示Splash广告图片
     * @param activity
     * @param reactContext
     * @param mString
     */
    public static void showAdUI(final Activity activity,final ReactContext reactContext,final String mString) {
        // An empty URL or a bitmap that failed to decode means there is no ad, so the plain splash
        // is dismissed.
        if (StringUtils.isNull(mString)) {
            hide(activity);
            return;
        }
        if (mImgBp == null) {
            hide(activity);
            return;
        }
        // Recreated when an earlier dismissal has set it to null.
        if (mSplashDialog == null) {
            mSplashDialog = new Dialog(activity, R.style.Dialog_Fullscreen);
            mSplashDialog.setContentView(R.layout.splash_screen);
            mSplashDialog.setCancelable(false);
        }

        //显示Splash图片，点击时通知JS，4秒后自动关闭
        final Button mSkipBtn = (Button) mSplashDialog.findViewById(R.id.skip_btn);
        ImageView ivWelcome = (ImageView)mSplashDialog.findViewById(R.id.welcome_iv);
        ivWelcome.setImageBitmap(mImgBp);
        ivWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WritableMap mTitle = Arguments.createMap();
                // Emits kEmitterManagerEvent with an empty map so JS can respond to a tap on the
                // ad before the dialog closes.
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("kEmitterManagerEvent",mTitle);
                if (mSplashDialog != null) {
                    mSplashDialog.dismiss();
                }
                // Each dismissal path nulls the field, so a later hide or timer finish does
                // nothing.
                mSplashDialog = null;
            }
        });
        mSkipBtn.setVisibility(View.VISIBLE);
        mSkipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSplashDialog != null) {
                    mSplashDialog.dismiss();
                }
                mSplashDialog = null;
            }
        });
        // Counts down four seconds in one-second ticks; a tap, the skip button or the end of the
        // count, whichever comes first, closes the dialog.
        new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so with 3999 ms left the button shows 3 | 跳过.
                mSkipBtn.setText(l / 1000 + " | 跳过");
            }
            @Override
            public void onFinish() {
                if (mSplashDialog != null) {
                    mSplashDialog.dismiss();
                }
                mSplashDialog = null;
            }
        }.start();

        // Cleared so the next ad needs a fresh download through setAd.
        mImgBp = null;
    }

    /**
     * 隐藏Splash
     */
    public static void hide(Activity activity) {
        if (mSplashDialog != null) {
            mSplashDialog.dismiss();
        }
        mSplashDialog = null;
    }

    //获取网络上的图片
    public static Bitmap getURLimage(String url) {
        Bitmap bmp = null;
        try {
            URL myurl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myurl
                    .openConnection();
            // A connection attempt gives up after 6000 ms.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            InputStream is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

}

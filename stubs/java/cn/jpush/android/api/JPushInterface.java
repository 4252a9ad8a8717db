/*
 * onResume and onPause do nothing here, unlike JPush, which reports usage statistics through them.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush Android client's JPushInterface (cn.jpush.android.api): the intent actions
 * and extras of a push broadcast (what the app's MyReceiver handles); there is no push service,
 * so nothing arrives by itself and resume/pause have nothing to report.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

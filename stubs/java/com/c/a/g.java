package com.c.a;

import android.content.Context;

/**
 * Stand-in for the obfuscated analytics agent com.c.a.g (UMeng MobclickAgent pattern): a(Context) =
 * onPause, b(Context) = onResume, a(String) = onPageStart, b(String) = onPageEnd. Calls are accepted;
 * nothing is collected or sent.
 */
public class g {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void a(String page) {
    }

    public static void b(String page) {
    }
}

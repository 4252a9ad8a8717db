/*
 * Gives "" before init, otherwise the SHA-256 hex of ANDROID_ID; init ignores production.
 */
package cn.fraudmetrix.android;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for TongDun's risk-control agent FMAgent (cn.fraudmetrix.android), no network:
 * init keeps the context; onEvent gives the device fingerprint ("black box") as the SHA-256 hex of
 * the device id (ANDROID_ID), or "" before init.
 */
public class FMAgent {
    private static Context context;

    public static void init(Context ctx, boolean production) {
        context = ctx.getApplicationContext();
    }

    public static String onEvent() {
        if (context == null) {
            return "";
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(deviceId).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Writes debug-level log lines, under a default or a given tag, only while Settings.isDebug is
 * true.
 */
package com.privanex.util;

import android.util.Log;

/**
 * 调试日志，仅在 Settings.isDebug 时输出
 */
public class LogUtils {

	private static final String TAG = "privanex";

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (Settings.isDebug) {
			// String.valueOf turns a null message into the text "null".
			Log.d(tag, String.valueOf(msg));
		}
	}
}

/*
 * Opens the system dialer with a number already filled in, leaving the user to place the call.
 */
package com.privanex.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 常用的 Intent 跳转
 */
public class IntentUtils {

	/**
	 * 打开拨号界面并填入号码（不直接拨出）
	 */
	public static void startActivityToDial(Activity activity, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		activity.startActivity(intent);
	}
}

/*
 * ShareSDK listener for PersonFragment that logs each outcome under the share tag and, for
 * completion and error, posts a SHARE_ACTION_CALLBACK message through UIHandler to the fragment's
 * currentFragment callback, with arg1 1 or 2.
 */
package com.privanex.ui.person;

import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import com.privanex.util.ViewUtils;

import java.util.HashMap;

class ShareResultListener implements PlatformActionListener {
	final PersonFragment owner;

	ShareResultListener(PersonFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Cancel is only logged; no message is posted, so the receiving callback never hears of
		// it.
		Log.i("share", "onCancel");
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		Log.i("share", "onComplete");
		Message msg = new Message();
		msg.what = ViewUtils.SHARE_ACTION_CALLBACK;
		msg.arg1 = 1;
		// currentFragment is the Handler.Callback that receives this message and reads arg1 to
		// tell success from error.
		UIHandler.sendMessage(msg, owner.currentFragment);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Log.i("share", "onError");
		Message msg = new Message();
		msg.what = ViewUtils.SHARE_ACTION_CALLBACK;
		msg.arg1 = 2;
		UIHandler.sendMessage(msg, owner.currentFragment);
	}
}

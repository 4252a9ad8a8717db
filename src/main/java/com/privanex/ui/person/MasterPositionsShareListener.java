/*
 * ShareSDK action listener that turns share outcomes into a message with what 81 and posts it
 * through UIHandler to the activity's handlerCallback, with arg1 1 on completion and 2 on error.
 * ShareMessageHandler reads these same codes to pick a toast.
 */
package com.privanex.ui.person;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import java.util.HashMap;

class MasterPositionsShareListener implements PlatformActionListener {
	final PropertyMasterPositionsActivity activity;

	MasterPositionsShareListener(PropertyMasterPositionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// 取消
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		// A new Message is built for each callback, since a Message must not be sent twice.
		Message msg = new Message();
		msg.what = 81;
		msg.arg1 = 1;
		UIHandler.sendMessage(msg, activity.handlerCallback);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Message msg = new Message();
		msg.what = 81;
		msg.arg1 = 2;
		UIHandler.sendMessage(msg, activity.handlerCallback);

	}

}

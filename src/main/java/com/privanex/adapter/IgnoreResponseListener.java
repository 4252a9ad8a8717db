/*
 * Receives network replies for requests sent by NewTouFriendAdapter and fires the given callback
 * when a reply passes its checks.
 */
package com.privanex.adapter;

import com.privanex.access.IMessageNotifyee;
import com.privanex.common.ChoiceCallback;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

class IgnoreResponseListener implements IMessageNotifyee {
	
	final NewTouFriendAdapter adapter;
	private final ChoiceCallback callback;

	IgnoreResponseListener(NewTouFriendAdapter newTouFriendAdapter,
			ChoiceCallback callback) {
		this.adapter=newTouFriendAdapter;
		this.callback=callback;
	}

	@Override
	public void onResponse(String requestCode, String statusCode, String json) {
		// Replies with any other request code are dropped, and the callback runs only when the
		// shared error check, given the adapter's context, returns true.
		if (requestCode.equals(Settings.mSubscribeIgnoreCode)) {
			if(JacksonUtils.judgeErrorToObj(adapter.context, statusCode, json, true)) {
				callback.onClick(0);
			}
		}
	}

}

/*
 * Shows the outcome of an add-friend request as a short toast. The toast uses the context of the
 * search adapter, reached through the click listener that created this callback.
 */
package com.privanex.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Toast;

import com.privanex.R;
import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.ResponseBody;

/**
* 添加投投好友请求回调
*/
class AddFriendCallback implements InfoCallback {

	final AddFriendClickListener owner;

	AddFriendCallback(AddFriendClickListener owner) {
		this.owner = owner;
	}

	@SuppressLint("ShowToast")
	@Override
	public void handleInfo(Object data) {
		ResponseBody result = (ResponseBody) data;
		// A null or empty error message counts as success and shows the success string; otherwise
		// the returned message itself is shown.
		Toast
				.makeText(
						owner.owner.context,
						TextUtils
								.isEmpty(result
										.getErrorMessage()) ? owner.owner.context
								.getString(R.string.add_friend_request_success)
								: result.getErrorMessage(),
						Toast.LENGTH_SHORT).show();
	}

}

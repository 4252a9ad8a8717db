/*
 * Receives the server reply for an invite agree or refuse request. It fires the supplied callback
 * with 0 only when the reply's type is the union-operate code and JacksonUtils.judgeErrorToObj
 * accepts the error code and result.
 */
package com.privanex.adapter;

import com.privanex.access.IMessageNotifyee;
import com.privanex.common.ChoiceCallback;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

class InviteOperationResponseListener implements IMessageNotifyee {
	private final ChoiceCallback callback;
	final LastestInviteAdapter adapter;

	InviteOperationResponseListener(LastestInviteAdapter adapter, ChoiceCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}

	@Override
	public void onResponse(String topType, String errorCode, String resultJson) {
		if (topType.equals(Settings.mUnionOperateCode))
			if (JacksonUtils.judgeErrorToObj(this.adapter.context, errorCode, resultJson, true))
				this.callback.onClick(0);
	}
}

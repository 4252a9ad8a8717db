/*
 * Handler.Callback for the master positions screen that turns share result message 81 into a
 * toast: arg1 1 means success, 2 failure and 3 cancel.
 */
package com.privanex.ui.person;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privanex.R;

class ShareMessageHandler implements Handler.Callback {
	final PropertyMasterPositionsActivity activity;

	ShareMessageHandler(PropertyMasterPositionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 81) {
			switch (msg.arg1) {
			case 1:
				Toast.makeText(activity.mContext,
						activity.getString(R.string.share_success),
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(activity.mContext,
						activity.getString(R.string.share_fail),
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(activity.mContext,
						activity.getString(R.string.share_cancel),
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Any what 81 message counts as handled, even with an arg1 that shows no toast; other
			// codes return false, so the Handler's own handleMessage still runs.
			return true;
		}
		return false;
	}
}

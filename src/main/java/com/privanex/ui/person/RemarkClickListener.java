/*
 * Choice callback that opens the remark editor for the viewed user, passing the nickname, the
 * signed-in user's ID as customerNo, the viewed user's ID as customerNoF and the current remark.
 */
package com.privanex.ui.person;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;

class RemarkClickListener implements ChoiceCallback {
	final PersonPageActivity activity;

	RemarkClickListener(PersonPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int i) {
		Intent intent = new Intent(activity.mContext,
				personal_remarks_Activity.class);

		intent.putExtra("NickName", activity.userInfo.getNickName());
		intent.putExtra("customerNo", activity.mApplication.getUserInfo()
				.getUserID());
		intent.putExtra("customerNoF",
				activity.userId);
		// A null or whitespace-only remark is sent as an empty string, so the editor always gets a
		// non-null value.
		if (activity.userInfo.getRemarkName() == null
				|| activity.userInfo.getRemarkName().trim().length() <= 0) {
			intent.putExtra("RemarkName", "");
		} else {
			intent.putExtra("RemarkName", activity.userInfo.getRemarkName());
		}

		// Request code 105 lets the person page tell this editor's result apart in
		// onActivityResult.
		activity.startActivityForResult(intent, 105);
	}
}

/*
 * Handles a tap on an invite row's ignore button. It sends the refuse-join action for that
 * invite's union through the adapter, and RefuseResultCallback passes the invite to the adapter's
 * infoHandler once the reply is accepted.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.common.constant.UnionMemberAction;
import com.privanex.entity.LastestInviteInfo;
import com.privanex.ui.BaseActivity;

class RefuseClickListener implements View.OnClickListener {
	private final LastestInviteInfo info;
	final LastestInviteAdapter adapter;

	RefuseClickListener(LastestInviteAdapter adapter, LastestInviteInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		this.adapter.sendInviteOperation(this.info.getUnionId(), ((BaseActivity)this.adapter.context).mApplication.getUserInfo().getUserID(), "02", UnionMemberAction.refuseJoinUnion.getValue(), new RefuseResultCallback(this, this.info));
	}
}

/*
 * Handles a tap on an invite row's agree button. It sends the agree-join action for that invite's
 * union through the adapter, and AgreeResultCallback passes the invite to the adapter's
 * infoHandler once the reply is accepted.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.common.constant.UnionMemberAction;
import com.privanex.entity.LastestInviteInfo;
import com.privanex.ui.BaseActivity;

class AgreeClickListener implements View.OnClickListener
{
	private final LastestInviteInfo info;
	final LastestInviteAdapter adapter;

	AgreeClickListener(LastestInviteAdapter adapter, LastestInviteInfo info)
	{
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v)
	{
		adapter.sendInviteOperation(this.info.getUnionId(),((BaseActivity)adapter.context).mApplication.getUserInfo().getUserID(),"02",UnionMemberAction.AgreeJoinUnion.getValue(),new AgreeResultCallback(this, this.info));
	}
}

/*
 * Handles a row's agree button by calling the adapter's request method for that subscriber, with
 * the agree response value in the subscribe-id slot, and an AgreeCallback to run on success.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.common.constant.InviteResponse;
import com.privanex.entity.SubscribeMembersInfo;

class AgreeClickListener2 implements View.OnClickListener {
	
	final NewTouFriendAdapter adapter;
	private final SubscribeMembersInfo info;

	AgreeClickListener2(NewTouFriendAdapter newTouFriendAdapter,
			SubscribeMembersInfo info) {
		this.adapter=newTouFriendAdapter;
		this.info=info;
	}

	@Override
	public void onClick(View v) {
		adapter.sendIgnoreRequest(true, info.getCustomerNo(), InviteResponse.agree.getValue(), "", new AgreeCallback(this,info));
	}

}

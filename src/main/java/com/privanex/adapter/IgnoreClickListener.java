/*
 * Handles a row's ignore button by sending the adapter's request with the subscriber's customer
 * number and subscribe id; success is reported through a new IgnoreCallback.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.entity.SubscribeMembersInfo;

class IgnoreClickListener implements View.OnClickListener {
	
	final NewTouFriendAdapter adapter;
	private final SubscribeMembersInfo info;

	IgnoreClickListener(NewTouFriendAdapter newTouFriendAdapter,
			SubscribeMembersInfo info) {
		
		this.adapter=newTouFriendAdapter;
		this.info=info;
	}

	@Override
	public void onClick(View v) {
		adapter.sendIgnoreRequest(true, info.getCustomerNo(), info.getSubscribeId(), "", new IgnoreCallback(this,info));
	}

}

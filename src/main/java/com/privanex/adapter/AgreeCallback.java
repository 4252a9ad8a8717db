/*
 * Runs after an agree request succeeds. It passes the stored subscriber entry to the owning
 * adapter's info handler, reaching the adapter through the listener that created it.
 */
package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;
import com.privanex.entity.SubscribeMembersInfo;

class AgreeCallback implements ChoiceCallback {
	
	final AgreeClickListener2 clickListener;
	private final SubscribeMembersInfo info;

	AgreeCallback(AgreeClickListener2 agreeClickListener2,
			SubscribeMembersInfo info) {
		this.clickListener=agreeClickListener2;
		this.info=info;
	}

	@Override
	public void onClick(int n) {
		clickListener.adapter.infoHandler.handleInfo(info);
	}

}

/*
 * Runs after an ignore request succeeds and hands the stored subscriber entry to the adapter's
 * info handler, reaching the adapter through the listener that created it.
 */
package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;
import com.privanex.entity.SubscribeMembersInfo;

class IgnoreCallback implements ChoiceCallback {
	
	final IgnoreClickListener clickListener;
	private final SubscribeMembersInfo info;

	IgnoreCallback(IgnoreClickListener ignoreClickListener,
			SubscribeMembersInfo info) {
		this.clickListener=ignoreClickListener;
		this.info=info;
	}

	@Override
	public void onClick(int n) {
		clickListener.adapter.infoHandler.handleInfo(info);
	}

}

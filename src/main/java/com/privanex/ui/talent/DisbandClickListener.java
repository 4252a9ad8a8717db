/*
 * Confirmation callback for disbanding a fan group: only choice 1 sends the disband request for
 * the owner's unionId and current user, with DisbandResultListener handling the reply.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.HttpUtils;

class DisbandClickListener implements ChoiceCallback {

	final FansGroupActivity owner;
	
	DisbandClickListener(FansGroupActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(int which) {
		if (which == 1) {
			HttpUtils.sendDisbandFansGroupRequest(owner.mContext, owner.unionId, owner.mApplication.getUserInfo().getUserID(), "2", new DisbandResultListener(this));
		}
	}
	
}

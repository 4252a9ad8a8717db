/*
 * Confirmation callback for joining a fan group: choice 1 sends the join request for the owner's
 * unionId and current user, passing null for both remaining arguments.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.HttpUtils;

class JoinUnionClickListener implements ChoiceCallback {

	final FansGroupActivity owner;
	
	JoinUnionClickListener(FansGroupActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(int which) {
		if (which == 1) {
			HttpUtils.sendJoinUnionData(owner.mContext, owner.unionId, owner.mApplication.getUserInfo().getUserID(), null, null);
		}
	}
	
}

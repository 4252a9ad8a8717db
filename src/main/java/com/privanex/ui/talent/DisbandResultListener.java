package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;
import com.privanex.entity.UserInfo;

class DisbandResultListener implements ChoiceCallback {

	final DisbandClickListener parent;
	
	DisbandResultListener(DisbandClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(int which) {
		// getUserInfo reads the stored copy on each call, so the changed copy is stored back.
		UserInfo user = parent.owner.mApplication.getUserInfo();
		user.setIsLeader("false");
		user.setUnionID("");
		parent.owner.mSpUtils.setObject("USER_INFO", user);
		parent.owner.finish();
	}
	
}

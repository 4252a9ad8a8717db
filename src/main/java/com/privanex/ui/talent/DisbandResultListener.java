package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class DisbandResultListener implements ChoiceCallback {

	final DisbandClickListener parent;
	
	DisbandResultListener(DisbandClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(int which) {
		parent.owner.mApplication.getUserInfo().setIsLeader("false");
		parent.owner.mApplication.getUserInfo().setUnionID("");
		parent.owner.finish();
	}
	
}

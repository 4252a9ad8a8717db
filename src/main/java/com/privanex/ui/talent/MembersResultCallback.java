/*
 * Receives a result that must be a List, since the cast otherwise throws ClassCastException, and
 * hands it to the activity's updateNoticeCount.
 */
package com.privanex.ui.talent;

import java.util.List;

import com.privanex.common.callback.InfoCallback;

class MembersResultCallback implements InfoCallback {

	final FansGroupMembersActivity owner;
	
	MembersResultCallback(FansGroupMembersActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleInfo(Object info) {
		List response = (List)info;
		owner.updateNoticeCount(response);
	}
	
}

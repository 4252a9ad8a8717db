/*
 * Empty-state tap handler that reloads the members list at the activity's current pageIndex, which
 * it leaves unchanged.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class MembersEmptyClickListener implements ChoiceCallback {

	final FansGroupMembersActivity owner;
	
	MembersEmptyClickListener(FansGroupMembersActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(int which) {
		owner.loadMembers();
	}
	
}

/*
 * Retry handler for a failed members load: repeats loadMembers with pageIndex left as it is.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class MembersRetryClickListener implements ChoiceCallback {

	final FansGroupMembersActivity owner;
	
	MembersRetryClickListener(FansGroupMembersActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(int which) {
		owner.loadMembers();
	}
	
}

package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;

/**
 * Removes the approved applicant from this pending list after the request's callback.
 */
class MemberApproveDoneListener implements ChoiceCallback {
	final MemberApproveClickListener parent;
	private final int position;

	MemberApproveDoneListener(MemberApproveClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(int index) {
		// The index is the one captured when the row was bound.
		parent.adapter.members.remove(position);
		parent.adapter.notifyDataSetChanged();
	}
}

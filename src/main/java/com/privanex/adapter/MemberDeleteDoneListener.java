package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;

/**
 * Runs when the delete request's callback fires and removes the row locally.
 */
class MemberDeleteDoneListener implements ChoiceCallback {
	final MemberDeleteConfirmListener parent;
	private final int position;

	MemberDeleteDoneListener(MemberDeleteConfirmListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(int index) {
		// Uses the index captured when the row was bound, not the member object.
		parent.parent.adapter.members.remove(position);
		parent.parent.adapter.notifyDataSetChanged();
	}
}

/*
 * Callback for a delete request. It drops the member from the adapter's list and refreshes the
 * list view.
 */
package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;

class MemberDeleteDoneListener implements ChoiceCallback {
	final MemberDeleteConfirmListener parent;
	private final int position;
	private final Object member;

	MemberDeleteDoneListener(MemberDeleteConfirmListener parent, int position) {
		this.parent = parent;
		this.position = position;
		// Reaches the adapter through the confirm and click listeners. The lookup runs when the
		// request is sent, not when the callback fires.
		this.member = parent.parent.adapter.members.get(position);
	}

	@Override
	public void onClick(int index) {
		// The member is the one captured when this listener was created.
		parent.parent.adapter.members.remove(member);
		parent.parent.adapter.notifyDataSetChanged();
	}
}

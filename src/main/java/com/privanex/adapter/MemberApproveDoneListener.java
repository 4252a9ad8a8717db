/*
 * Callback for an approve request. It removes the approved member from the adapter's list and
 * refreshes the list view; the index it receives is ignored.
 */
package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;

class MemberApproveDoneListener implements ChoiceCallback {
	final MemberApproveClickListener parent;
	private final int position;
	private final Object member;

	MemberApproveDoneListener(MemberApproveClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
		// The member is read by position when the request is sent. Removing it by object later
		// keeps the right entry even if rows above it have gone in the meantime.
		this.member = parent.adapter.members.get(position);
	}

	@Override
	public void onClick(int index) {
		// The member is the one captured when this listener was created.
		parent.adapter.members.remove(member);
		parent.adapter.notifyDataSetChanged();
	}
}

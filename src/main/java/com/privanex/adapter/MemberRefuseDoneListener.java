/*
 * After a refusal, removes the member captured when the request was sent, hands the shortened list
 * to the adapter's info handler, and then refreshes the list view.
 */
package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;

class MemberRefuseDoneListener implements ChoiceCallback {
	final MemberRefuseClickListener parent;
	private final int position;
	private final Object member;

	MemberRefuseDoneListener(MemberRefuseClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
		this.member = parent.adapter.members.get(position);
	}

	@Override
	public void onClick(int index) {
		parent.adapter.members.remove(member);
		parent.adapter.infoHandler.handleInfo(parent.adapter.members);
		parent.adapter.notifyDataSetChanged();
	}
}

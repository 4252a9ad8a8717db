/*
 * Receives the choice made in the delete prompt. Only on confirmation does it send the
 * delete-member action for the captured member, using the current user's union and user IDs.
 */
package com.privanex.adapter;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.UnionMemberAction;
import com.privanex.entity.MemberListInfo;
import com.privanex.util.HttpUtils;

class MemberDeleteConfirmListener implements ChoiceCallback {
	final MemberDeleteClickListener parent;
	private final MemberListInfo member;
	private final int position;

	MemberDeleteConfirmListener(MemberDeleteClickListener parent, MemberListInfo member, int position) {
		this.parent = parent;
		this.member = member;
		this.position = position;
	}

	@Override
	public void onClick(int index) {
		// Only choice index 1 sends the request; every other index does nothing.
		switch (index) {
		case 1:
			// confirm
			HttpUtils.sendUnionOperateData(parent.adapter.context,
					parent.adapter.application.getUserInfo().getUnionID(),  parent.adapter.application.getUserInfo().getUserID(),
					member.getCustomerNo(), "01",
					UnionMemberAction.deleteUnionMember.getValue(), new MemberDeleteDoneListener(this, position));
			break;
		default:
			break;
		}
	}
}

/*
 * Handles the approve button for a pending member in MemberListAdapter. It sends the agree-join
 * action for that member's customer number, along with the current user's union and user IDs. It
 * passes a MemberApproveDoneListener, whose callback removes the row.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.common.constant.UnionMemberAction;
import com.privanex.entity.MemberListInfo;
import com.privanex.util.HttpUtils;

class MemberApproveClickListener implements View.OnClickListener {
	final MemberListAdapter adapter;
	private final MemberListInfo member;
	private final int position;

	MemberApproveClickListener(MemberListAdapter adapter,
			MemberListInfo member, int position) {
		this.adapter = adapter;
		this.member = member;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HttpUtils.sendUnionOperateData(
				adapter.context,
				adapter.application.getUserInfo().getUnionID(),
				adapter.application.getUserInfo().getUserID(),
				member.getCustomerNo(),
				"01",
				UnionMemberAction.AgreeJoinUnion.getValue(),
				new MemberApproveDoneListener(this, position));
	}
}

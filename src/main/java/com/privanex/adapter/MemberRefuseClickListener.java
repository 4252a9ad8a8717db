/*
 * Handles the refuse button for a pending member. It sends the refuse-join action for the member's
 * customer number with the current user's union and user IDs, and passes a
 * MemberRefuseDoneListener that drops the row and reports the remaining members.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.common.constant.UnionMemberAction;
import com.privanex.entity.MemberListInfo;
import com.privanex.util.HttpUtils;

class MemberRefuseClickListener implements View.OnClickListener {
	final MemberListAdapter adapter;
	private final MemberListInfo member;
	private final int position;

	MemberRefuseClickListener(MemberListAdapter adapter, MemberListInfo member, int position) {
		this.adapter = adapter;
		this.member = member;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HttpUtils.sendUnionOperateData(adapter.context,
				adapter.application.getUserInfo().getUnionID(),
				adapter.application.getUserInfo().getUserID(),
				member.getCustomerNo(), "01",
				UnionMemberAction.refuseJoinUnion.getValue(),
				new MemberRefuseDoneListener(this, position));
	}
}

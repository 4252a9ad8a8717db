/*
 * Handles the remove button for a member row. It shows a prompt dialog asking to confirm the
 * deletion, with a cancel label, and hands a MemberDeleteConfirmListener that carries the member
 * and its position on to the request.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.R;
import com.privanex.common.DialogHelper;
import com.privanex.entity.MemberListInfo;

class MemberDeleteClickListener implements View.OnClickListener {
	final MemberListAdapter adapter;
	private final MemberListInfo member;
	private final int position;

	MemberDeleteClickListener(MemberListAdapter adapter, MemberListInfo member, int position) {
		this.adapter = adapter;
		this.member = member;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.showPromptDialog(adapter.context, null, adapter.context.getString(R.string.prompt_member_delete),
				adapter.context.getString(R.string.cancel), null, new MemberDeleteConfirmListener(this, member, position));
	}
}

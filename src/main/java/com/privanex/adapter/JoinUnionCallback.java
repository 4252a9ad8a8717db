/*
 * After a successful join request, hides the row's join button, copies the current user's union id
 * and name onto the friend, and hands the friend to the adapter's info handler.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.common.ChoiceCallback;
import com.privanex.entity.MyTouFriend;

class JoinUnionCallback implements ChoiceCallback {
	
	final JoinUnionClickListener clickListener;
	private final MyTouFriendViewHolder holder;
	private final MyTouFriend friend;

	JoinUnionCallback(JoinUnionClickListener clickListener,
			MyTouFriendViewHolder holder,MyTouFriend friend) {
		this.clickListener=clickListener;
		this.holder=holder;
		this.friend=friend;
	}

	@Override
	public void onClick(int n) {
		holder.operateBtn.setVisibility(View.GONE);
		// The friend is updated before the handler runs, so the handler receives the new union
		// values.
		friend.setUnionsID(clickListener.adapter.application.getUserInfo().getUnionID());
		friend.setUnionsName(clickListener.adapter.application.getUserInfo().getUnionName());
		clickListener.adapter.infoHandler.handleInfo(friend);
	}

}

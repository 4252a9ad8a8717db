/*
 * Handles a row's join button by sending a join request with the current user's union id, the
 * friend's customer number and the user id; JoinUnionCallback updates the row on success.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.entity.MyTouFriend;
import com.privanex.util.HttpUtils;

class JoinUnionClickListener implements View.OnClickListener {

	final MyTouFriendAdapter adapter;
	
	private final MyTouFriend friend;
	private final MyTouFriendViewHolder holder;

	JoinUnionClickListener(MyTouFriendAdapter friendAdapter, MyTouFriend friend,
			MyTouFriendViewHolder holder) {
		this.adapter = friendAdapter;
		this.friend=friend;
		this.holder=holder;
	}

	@Override
	public void onClick(View v) {
		HttpUtils.sendJoinUnionData(adapter.context,adapter.application.getUserInfo().getUnionID(),friend.getCustomerNo(),adapter.application.getUserInfo().getUserID(),new JoinUnionCallback(this,holder,friend));
	}

}

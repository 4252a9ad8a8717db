/*
 * Click listener for one search result's add button: it sends an add-friend request for that
 * result's customer number, with the adapter's current keyword, and reports the reply through
 * AddFriendCallback.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.entity.TouFriendSearchInfo;
import com.privanex.util.HttpUtils;

/**
* 好友搜索界面添加好友按钮点击监听
*/
class AddFriendClickListener implements View.OnClickListener {
	
	final FriendSearchAdapter owner;
	
	private final TouFriendSearchInfo searchInfo;
	
	AddFriendClickListener(FriendSearchAdapter owner, TouFriendSearchInfo searchInfo) {
		this.owner = owner;
		this.searchInfo = searchInfo;
	}

	@Override
	public void onClick(View v) {
		// 发送添加好友请求
		HttpUtils.requestAddTouFriend(owner.context, true, owner.keyword,searchInfo.getCustomerNo(),"",new AddFriendCallback(this));
	}

}

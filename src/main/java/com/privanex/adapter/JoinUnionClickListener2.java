/*
 * Click listener for a union list row's join button. It sends a join request with that row's union
 * id and the current user's id, but only when the login check on the adapter's context passes.
 * That context must be an Activity for the cast to succeed.
 */
package com.privanex.adapter;

import android.app.Activity;
import android.view.View;

import com.privanex.entity.UnionInfo;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;

/**
 * 公会榜加入按钮点击监听类
 */
class JoinUnionClickListener2 implements View.OnClickListener {
	
	final UnionListAdapter owner;

	private final UnionInfo unionInfo;

	JoinUnionClickListener2(UnionListAdapter owner, UnionInfo unionInfo) {
		this.owner = owner;
		this.unionInfo = unionInfo;
	}

	@Override
	public void onClick(View v) {
		if(AppUtils.checkLoginState((Activity)owner.context, 0)){
			HttpUtils.sendJoinUnionData(owner.context, unionInfo.getUnionId(), owner.app.getUserInfo().getUserID(),
					"", new JoinUnionCallback2(this));
		}
	
	}
	
}

/*
 * Handles taps on a friend-circle row's praise area by sending a praise request for the captured
 * topic's id and type. A PraiseClickListener2 built from this listener, the topic and the row's
 * holder is passed along with the request.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.entity.TopicInfo;
import com.privanex.util.HttpUtils;

class FriendCirclePraiseClickListener implements View.OnClickListener {
	private final TopicInfo info;
	private final DynamicHolder holder;
	final FriendCircleAdapter owner;

	FriendCirclePraiseClickListener(FriendCircleAdapter owner, TopicInfo info,
			DynamicHolder holder) {
		this.owner = owner;
		this.info = info;
		this.holder = holder;
	}

	public void onClick(View v) {
		HttpUtils.sendPraiseData(this.owner.context,this.info.getTopicId(), this.info.getTopicType(),false,new PraiseClickListener2(this, this.info, this.holder));
	}
}

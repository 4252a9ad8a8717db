/*
 * Sends a praise request for a topic when the topic-mode praise area of a subscribe row is tapped.
 * It passes the row's holder to TopicPraiseResultCallback so that row can be updated afterward.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.entity.HotTopicInfo;
import com.privanex.util.HttpUtils;

class TopicPraiseClickListener implements View.OnClickListener
{
	private final HotTopicInfo info;
	private final SubscribeViewHolder holder;
	final MySubscribeAdapter adapter;

	TopicPraiseClickListener(MySubscribeAdapter adapter, HotTopicInfo info, SubscribeViewHolder holder)
	{
		this.adapter = adapter;
		this.info = info;
		this.holder=holder;
	}

	@Override
	public void onClick(View v)
	{
		HttpUtils.sendPraiseData(this.adapter.context, this.info.getTopicId(), this.info.getTopicType(), true, new TopicPraiseResultCallback(this, this.info, this.holder));
	}
}

/*
 * Handles a click on a hot-topic row's praise area. Once the login check passes, it sends a praise
 * request for the topic's ID and type. It hands the topic and row holder to PraiseDoneListener so
 * the row can be updated.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.entity.HotTopicInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;

class PraiseClickListener3 implements View.OnClickListener {
	final HotTopicAdapter adapter;
	private final HotTopicInfo topic;
	private final HotTopicViewHolder holder;

	PraiseClickListener3(HotTopicAdapter adapter, HotTopicInfo topic, HotTopicViewHolder holder) {
		this.adapter = adapter;
		this.topic = topic;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.checkLoginState((BaseActivity) adapter.context, 1001))
			HttpUtils.sendPraiseData(adapter.context, topic.getTopicId(),
					topic.getTopicType(), true, new PraiseDoneListener(this, topic, holder));
	}
}

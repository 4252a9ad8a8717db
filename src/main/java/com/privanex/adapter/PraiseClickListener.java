/*
 * Handles a tap on a topic's praise area. If the login check passes, it sends a praise request for
 * the topic with the person-page dynamic type and a PraiseCallback that updates the row.
 */
package com.privanex.adapter;

import android.app.Activity;
import android.view.View;

import com.privanex.common.constant.DynamicType;
import com.privanex.entity.TopicInfo;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;

class PraiseClickListener implements View.OnClickListener {

	final PersonPageTopicAdapter adapter;
	private final TopicInfo topic;
	private final PersonPageTopicViewHolder holder;

	PraiseClickListener(PersonPageTopicAdapter personPageTopicAdapter,
			TopicInfo topic, PersonPageTopicViewHolder holder) {
		this.adapter = personPageTopicAdapter;
		this.topic = topic;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The context is cast to Activity for the login check, so the adapter must be built with
		// an activity context.
		if (AppUtils.checkLoginState((Activity) adapter.context, 0)) {
			HttpUtils.sendPraiseData(adapter.context, topic.getTopicId(), DynamicType.person_page.getValue(), false, new PraiseCallback(this, topic, holder));
		}
	}
}

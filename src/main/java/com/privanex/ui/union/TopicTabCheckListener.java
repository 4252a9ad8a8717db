/*
 * Maps the detail screen's tab radio buttons to content panes. The review-count button selects
 * pane 1 and the praise-count button pane 2. Any other checked id leaves the content unchanged.
 */
package com.privanex.ui.union;

import android.widget.RadioGroup;

import com.privanex.R;

class TopicTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TopicDetailActivity activity;

	TopicTabCheckListener(TopicDetailActivity topicDetailActivity) {
		activity = topicDetailActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		switch (id) {
		case R.id.union_talk_detail_review_num_rbtn:
			activity.switchContent(1);
			break;

		case R.id.union_talk_detail_praise_num_rbtn:
			activity.switchContent(2);
			break;
		}
	}
}

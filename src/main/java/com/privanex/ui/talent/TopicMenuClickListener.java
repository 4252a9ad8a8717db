/*
 * Topic menu callback. A user who is not logged in, or who did not write the topic, can only
 * report, whatever item was chosen; for the author, item 0 deletes and item 1 reports.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class TopicMenuClickListener implements ChoiceCallback {

	final FansGroupTopicActivity owner;
	
	TopicMenuClickListener(FansGroupTopicActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(int which) {
		// The null check comes first, so getUserID is never called on missing user info;
		// topicInfo.getUserId() must not be null.
		if (owner.mApplication.getUserInfo() == null || !owner.topicInfo.getUserId().equals(owner.mApplication.getUserInfo().getUserID())) {
			owner.reportTopic();
		} else {
			switch (which) {
			case 0://删除
				owner.deleteTopic();
				break;
			case 1://举报
				owner.reportTopic();
				break;
			}
		}
	}
	
}

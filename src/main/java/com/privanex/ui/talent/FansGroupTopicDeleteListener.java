/*
 * Menu choice handler for FansGroupTopicActivity: index 0 calls reportTopic, and every other index
 * is ignored.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

/**
 * 普通成员看他人的帖子：不能删除他人的帖子，0 举报。
 */
class FansGroupTopicDeleteListener implements ChoiceCallback {

	final FansGroupTopicActivity owner;

	FansGroupTopicDeleteListener(FansGroupTopicActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(int which) {
		if (which == 0) {
			owner.reportTopic();
		}
	}

}

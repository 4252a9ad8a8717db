/*
 * Menu choice handler for FansGroupTopicActivity: index 0 calls deleteTopic, and every other index
 * is ignored.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

/**
 * 普通成员本人的帖子：0 删除。
 */
class FansGroupTopicEditMenuListener implements ChoiceCallback {

	final FansGroupTopicActivity owner;

	FansGroupTopicEditMenuListener(FansGroupTopicActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(int which) {
		if (which == 0) {
			owner.deleteTopic();
		}
	}

}

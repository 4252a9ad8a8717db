/*
 * Ignores which button was chosen and calls FansGroupActivity.loadGroupInfo with true.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

/**
 * 加载失败后的重试：重新加载粉丝团信息（随后加载话题）。
 */
class FansGroupDialogListener implements ChoiceCallback {

	final FansGroupActivity owner;

	FansGroupDialogListener(FansGroupActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(int which) {
		owner.loadGroupInfo(true);
	}

}

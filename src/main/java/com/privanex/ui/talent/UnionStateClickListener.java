/*
 * Runs after the user-info request from the square's title button and ignores which. A user in a
 * union, as judged by AppUtils.checkUnionState, gets FansGroupActivity for their stored unionId.
 * Anyone else gets a prompt whose confirm leads to the union-creation permission request.
 */
package com.privanex.ui.talent;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;
import com.privanex.util.AppUtils;

class UnionStateClickListener implements ChoiceCallback {

	final TalentSquareFragment owner;
	
	UnionStateClickListener(TalentSquareFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(int which) {
		if (AppUtils.checkUnionState(owner.application)) {
			Intent intent = new Intent(owner.activity, FansGroupActivity.class);
			intent.putExtra("unionId", owner.application.getUserInfo().getUnionID());
			owner.startActivity(intent);
		} else {
			// Title and texts are passed empty; JoinConfirmClickListener acts only on choice 1.
			DialogHelper.showPromptDialog(owner.activity, null, "", "", "", new JoinConfirmClickListener(this));
		}
	}
	
}

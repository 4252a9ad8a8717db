/*
 * Choice callback for the person fragment's union entry: users who pass AppUtils.checkUnionState
 * go to FansGroupActivity with their unionId, and the others get a prompt dialog whose confirm
 * choice requests union power through ConfirmDialogListener.
 */
package com.privanex.ui.person;

import android.content.Intent;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;
import com.privanex.ui.talent.FansGroupActivity;
import com.privanex.util.AppUtils;

class UnionCheckClickListener implements ChoiceCallback {
	final PersonFragment owner;

	UnionCheckClickListener(PersonFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(int index) {
		boolean hasUnionPower = AppUtils.checkUnionState(owner.application);
		if (hasUnionPower) {
			Intent intent = new Intent(owner.activity, FansGroupActivity.class);
			intent.putExtra("unionId",owner.application.getUserInfo().getUnionID());
			owner.startActivity(intent);
		} else {
			DialogHelper.showPromptDialog(owner.activity, null, "", "", "",
					new ConfirmDialogListener(this));
		}
	}
}

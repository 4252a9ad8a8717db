/*
 * Dialog choice callback: only index 1 makes the person fragment behind the union check listener
 * request the union power package, and any other index does nothing.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class ConfirmDialogListener implements ChoiceCallback {
	final UnionCheckClickListener owner;

	ConfirmDialogListener(UnionCheckClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(int index) {
		if (index == 1) {
			owner.owner.requestUnionPowerPackage();
		}
	}
}

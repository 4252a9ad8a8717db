/*
 * Forwards the chosen menu index unchanged to the owning FansGroupActivity's onMenuAction.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class FansGroupClickListener implements ChoiceCallback {

	final FansGroupActivity owner;
	
	FansGroupClickListener(FansGroupActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(int which) {
		owner.onMenuAction(which);
	}
	
	
}

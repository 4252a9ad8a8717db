/*
 * Confirmation callback: only choice 1 asks the square fragment, reached through the union-state
 * listener, to request union-creation permission.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class JoinConfirmClickListener implements ChoiceCallback {

	final UnionStateClickListener owner;
	
	JoinConfirmClickListener(UnionStateClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(int which) {
		if (which == 1) {
			owner.owner.requestCreateUnionPower();
		}
	}
	
}

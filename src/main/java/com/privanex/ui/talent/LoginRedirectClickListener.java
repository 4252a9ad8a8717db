/*
 * Dialog callback that, whatever button was chosen, calls AppUtils.startActivity with the square
 * fragment's activity.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.AppUtils;

class LoginRedirectClickListener implements ChoiceCallback {

	final TalentSquareFragment owner;
	
	LoginRedirectClickListener(TalentSquareFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(int which) {
		AppUtils.startActivity(owner.activity);
	}
	
}

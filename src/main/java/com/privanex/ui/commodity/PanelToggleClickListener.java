/*
 * Choice callback that ignores the chosen index and asks the owner to reload the commodity list,
 * passing true.
 */
package com.privanex.ui.commodity;

import com.privanex.common.ChoiceCallback;

class PanelToggleClickListener implements ChoiceCallback {
	
	final CommodityFragment owner;

	PanelToggleClickListener(CommodityFragment paramCommodityFragment) {
		this.owner = paramCommodityFragment;
	}

	@Override
	public void onClick(int paramInt) {
		owner.requestCommodityList(true);
		
	}	
}

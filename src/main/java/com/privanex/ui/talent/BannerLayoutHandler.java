/*
 * Applies banner height changes on the looper it is built with. Each message, whatever its
 * content, copies the owner's current bannerHeight into the shared layout params and sets them on
 * the banner view.
 */
package com.privanex.ui.talent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BannerLayoutHandler extends Handler {

	final TalentSquareFragment talentSquare;
	
	BannerLayoutHandler(TalentSquareFragment talentSquare, Looper looper){
		super(looper);
		this.talentSquare = talentSquare;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// negative heights would be read as MATCH_PARENT / WRAP_CONTENT
		talentSquare.bannerLayoutParams.height = Math.max(talentSquare.bannerHeight, 0);
		
		// Setting the params again is what requests the relayout; changing the height field alone
		// does not.
		talentSquare.bannerView.setLayoutParams(talentSquare.bannerLayoutParams);
	}
	
	
	
}

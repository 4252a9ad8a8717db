/*
 * Touch handler for the topic screen that hides the keyboard bar's auto view unless maxReplyLength
 * is exactly 100.
 */
package com.privanex.ui.talent;

import android.view.MotionEvent;
import android.view.View;

class TopicTouchListener implements View.OnTouchListener {

	final FansGroupTopicActivity owner;
	
	TopicTouchListener(FansGroupTopicActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (owner.maxReplyLength != 100) {
			owner.keyBoardBar.hideAutoView();
		}
		
		// Returning false leaves the event unconsumed, so the view's normal touch handling still
		// runs.
		return false;
	}
	
}

/*
 * Starts a search when the keyboard's search action or the Enter key fires. It returns false, so
 * the editor's default action handling still runs.
 */
package com.privanex.ui.product;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final ProductSearchActivity activity;

	SearchEditorActionListener(final ProductSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			activity.submitSearch();
		}
		return false;
	}
}

/*
 * Forwards a tap on a history row's delete area to ProductSearchActivity.deleteRemember with the
 * position captured when the row was bound. The adapter's context must be that activity or the
 * cast throws.
 */
package com.privanex.adapter;

import android.view.View;

import com.privanex.ui.product.ProductSearchActivity;

	class SearchRememberClickListener implements View.OnClickListener{
		final SearchRememberAdapter adapter;
		private final int position;
		
		SearchRememberClickListener(SearchRememberAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		} 
		
		@Override
		public void onClick(View v) {
			((ProductSearchActivity)adapter.context).deleteRemember(position); 
		}
	}

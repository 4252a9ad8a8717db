/*
 * Caches the text views and operate button of one product row so recycled rows are rebound without
 * repeated lookups.
 */
package com.privanex.adapter;

import android.widget.Button;
import android.widget.TextView;

class ProductListViewHolder {
	TextView nameView;
	TextView codeView;
	TextView netValueView;
	TextView dateView;
	TextView rateView;
	Button operateButton;
	final ProductListAdapter adapter;

	ProductListViewHolder(ProductListAdapter adapter) {
		this.adapter = adapter;
	}
}

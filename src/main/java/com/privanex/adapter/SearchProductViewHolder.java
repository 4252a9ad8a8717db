/*
 * Keeps the name and code views of one search hint row so it can be reused.
 */
package com.privanex.adapter;

import android.widget.TextView;

class SearchProductViewHolder {
	TextView nameView;
	TextView codeView;
	final SearchProductAdapter adapter;

	SearchProductViewHolder(SearchProductAdapter adapter) {
		this.adapter = adapter;
	}
}

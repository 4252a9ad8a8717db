/*
 * Holds a product row's name view, code view and buy button for reuse through the row's tag.
 */
package com.privanex.adapter;

import android.widget.Button;
import android.widget.TextView;

class ProductViewHolder {
	final ProductListAdapter2 adapter;

	ProductViewHolder(ProductListAdapter2 adapter) {
		this.adapter = adapter;
	}

	TextView nameTv;
	TextView codeTv;
	Button buyBtn;
}

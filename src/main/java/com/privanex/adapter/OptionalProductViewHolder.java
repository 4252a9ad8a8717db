/*
 * Caches the five text views of one product row so OptionalProductAdapter can reuse it.
 */
package com.privanex.adapter;

import android.widget.TextView;

class OptionalProductViewHolder {

	TextView nameTv;
	TextView codeTv;
	TextView netValueTv;
	TextView valueDateTv;
	TextView rateTv;
	final OptionalProductAdapter adapter;

	OptionalProductViewHolder(OptionalProductAdapter adapter) {
		this.adapter=adapter;
	}

}

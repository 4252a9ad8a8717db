/*
 * Caches the six child views of a commodity row, so CommodityListAdapter can rebind a reused row
 * without repeating findViewById lookups.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommodityViewHolder {
	final CommodityListAdapter adapter;
	CommodityViewHolder(CommodityListAdapter commodityListAdapter) {
		this.adapter = commodityListAdapter;
	}
	ImageView themeIcon;
	TextView investTheme;
	TextView fundName;
	TextView displayValue;
	TextView displayKind;
	TextView fundDescription;
	
}

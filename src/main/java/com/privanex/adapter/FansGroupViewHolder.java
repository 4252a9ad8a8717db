/*
 * Caches the six child views of a fan-group row, so FansGroupAdapter can rebind a reused row
 * directly.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FansGroupViewHolder {
	
	final FansGroupAdapter adapter;
	FansGroupViewHolder(FansGroupAdapter fansGroupAdapter) {
		this.adapter = fansGroupAdapter;
	}
	ImageView masterIcon;
	ImageView photoIv;
	TextView talentName;
	TextView groupName;
	TextView membersTv;
	TextView assetsTv;
}

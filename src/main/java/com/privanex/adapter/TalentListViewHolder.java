package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one talent row, found once at inflation and kept as the row's tag.
 */
class TalentListViewHolder {
	ImageView logoView;
	ImageView photoView;
	TextView nameText;
	TextView unionText;
	TextView membersText;
	TextView assetsText;
	final TalentListAdapter owner;

	TalentListViewHolder(TalentListAdapter owner) {
		this.owner = owner;
	}
}

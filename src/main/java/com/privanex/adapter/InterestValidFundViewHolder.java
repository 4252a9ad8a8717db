/*
 * Caches the checkbox icon, fund name and share text of one usable-fund row for reuse through the
 * row's tag.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InterestValidFundViewHolder {
	
	ImageView stateIcon;
	TextView fundName;
	TextView usableAmount;
}

/*
 * Caches the child views of a coupon row, including the title background layout, the state image
 * and the divider, so CouponsAdapter can restyle a reused row without repeated lookups.
 */
package com.privanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CouponViewHolder {
	final CouponsAdapter adapter;
	CouponViewHolder(CouponsAdapter couponsAdapter) {
		this.adapter = couponsAdapter;
	}
	LinearLayout titleLayout;
	TextView nameTv;
	TextView profitTv;
	TextView introductionTv;
	TextView usageTv;
	TextView interestDayTv;
	TextView limitTv;
	TextView dateTv;
	TextView nextTv;
	View dashline;
	ImageView stateIv;
}

/*
 * Holds the title, subtitle and icon views of one group row, tied to an ActivitiesListAdapter.
 */
package com.privanex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SubscribeGroupViewHolder {
	TextView titleText;
	TextView subtitleText;
	ImageView groupIcon;
	final ActivitiesListAdapter adapter;
	
	SubscribeGroupViewHolder(ActivitiesListAdapter adapter){
		this.adapter = adapter;
	}
}

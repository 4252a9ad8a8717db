/*
 * Caches the child views of one topic row, including the hidden product block. PraiseCallback uses
 * it to change the praise icon of the row it was bound to.
 */
package com.privanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PersonPageTopicViewHolder {

	ImageView praiseIv;
	LinearLayout praiseLayout;
	TextView dayTv;
	TextView monthTv;
	TextView messageTv;
	TextView praiseNumTv;
	TextView reviewNumTv;
	TextView scanCountTv;
	ImageView reviewIv;
	View productTypeView;
	TextView productNameTv;
	TextView productTypeTv;
	TextView sevenRateTv;

	final PersonPageTopicAdapter adapter;

	PersonPageTopicViewHolder(PersonPageTopicAdapter personPageTopicAdapter) {
		this.adapter=personPageTopicAdapter;
	}

}

package com.privanex.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one pending-request row's views, created once per inflated row and stored as its tag.
 */
class NewTouFriendViewHolder {

	ImageView photoIv;
	TextView nameTv;
	TextView unionTv;
	Button agreeBtn;
	Button ignoreBtn;
	RelativeLayout itemLayout;
	ImageView masterIconIv;
	final NewTouFriendAdapter adapter;

	NewTouFriendViewHolder(NewTouFriendAdapter adapter) {
		this.adapter=adapter;
	}

}

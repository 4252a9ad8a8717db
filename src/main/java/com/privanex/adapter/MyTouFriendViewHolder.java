/*
 * Caches the child views of one friend row so recycled rows skip lookups; the adapter reference is
 * fixed at construction.
 */
package com.privanex.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MyTouFriendViewHolder {

	TextView indicatorTv;
	ImageView photoIv;
	TextView nameTv; 
	TextView unionTv;
	Button operateBtn;
	LinearLayout itemLayout;
	ImageView masterIconIv;
	final MyTouFriendAdapter adapter;

	MyTouFriendViewHolder(MyTouFriendAdapter adapter) {
		this.adapter=adapter;
	}

}

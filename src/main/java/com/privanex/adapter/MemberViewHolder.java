/*
 * Keeps one member row's child views, so MemberListAdapter finds them once per inflated row and
 * reuses them through the view's tag.
 */
package com.privanex.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MemberViewHolder {
	final MemberListAdapter adapter;

	MemberViewHolder(MemberListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatar;
	TextView nameTv;
	TextView unionNameTv;
	TextView yieldTv;
	Button operateBtn;
	Button approveBtn;
	LinearLayout approveLayout;
	Button deleteBtn;
}

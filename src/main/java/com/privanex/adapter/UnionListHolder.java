/*
 * Caches one union row's four text views and join button, stored as the row's tag for reuse.
 */
package com.privanex.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * 公会榜数据容器
 */
class UnionListHolder {
	
	TextView levelPromptView;
	TextView levelView;
	TextView assetView;
	TextView dateView;
	Button operateButton;

	final UnionListAdapter owner;

	UnionListHolder(UnionListAdapter owner) {
		this.owner = owner;
	}
	
}

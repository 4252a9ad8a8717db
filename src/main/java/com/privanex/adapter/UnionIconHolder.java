/*
 * Caches the icon view of one union icon row, stored as the row's tag.
 */
package com.privanex.adapter;

import android.widget.ImageView;

/**
 * 公会图标数据容器
 */
class UnionIconHolder {
	
	ImageView iconView;
	

	final UnionIconAdapter owner;

	UnionIconHolder(UnionIconAdapter owner) {
		this.owner = owner;
	}
	
}

/*
 * Passes the search box text to SubscribeManageActivity.filterList after each edit, trimmed, so an
 * all-space entry arrives as an empty string; the other two callbacks do nothing.
 */
package com.privanex.ui.person;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 订阅管理搜索框监听: 输入内容变化时按昵称筛选订阅列表
 */
class SearchTextWatcher implements TextWatcher {

	final SubscribeManageActivity activity;

	SearchTextWatcher(SubscribeManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.filterList(s.toString().trim());
	}
}

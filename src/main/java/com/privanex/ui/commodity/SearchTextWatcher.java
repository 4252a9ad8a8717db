/*
 * After each edit, trims the whole field text and passes it to filterFunds, so leading or trailing
 * spaces never change the filter.
 */
package com.privanex.ui.commodity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 基金搜索输入框监听: 输入内容变化时筛选基金
 */
class SearchTextWatcher implements TextWatcher {

	final FundSearchActivity activity;

	SearchTextWatcher(FundSearchActivity activity) {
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
		activity.filterFunds(s.toString().trim());
	}
}

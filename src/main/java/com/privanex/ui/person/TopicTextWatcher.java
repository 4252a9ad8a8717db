/*
 * Updates PublishTopicActivity's remaining-character counter after each edit: the limit comes from
 * the length_max_topic integer resource, and the value shown is that limit minus the current text
 * length.
 */
package com.privanex.ui.person;

import android.text.Editable;
import android.text.TextWatcher;

import com.privanex.R;

/**
 * 发布话题输入框监听: 显示还可以输入的字数
 */
class TopicTextWatcher implements TextWatcher {

	final PublishTopicActivity activity;

	TopicTextWatcher(PublishTopicActivity activity) {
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
		int max = activity.getResources().getInteger(R.integer.length_max_topic);
		// Not clamped: with a limit of 140 and 150 characters typed, the formatted count reads
		// -10.
		activity.countWordsTv.setText(String.format(activity.getString(R.string.input_text_remaining_words_count), max - s.length()));
	}
}

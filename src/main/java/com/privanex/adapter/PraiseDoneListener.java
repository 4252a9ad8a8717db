/*
 * Toggles a topic's praise state when the praise request reports back, and updates the row's count
 * and icon to match.
 */
package com.privanex.adapter;

import android.view.animation.AnimationUtils;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.entity.HotTopicInfo;

class PraiseDoneListener implements ChoiceCallback {
	final PraiseClickListener3 parent;
	private final HotTopicInfo topic;
	private final HotTopicViewHolder holder;

	PraiseDoneListener(PraiseClickListener3 parent, HotTopicInfo topic, HotTopicViewHolder holder) {
		this.parent = parent;
		this.topic = topic;
		this.holder = holder;
	}

	@Override
	public void onClick(int index) {
		int isPraise = topic.getIsPraise();
		// An odd isPraise counts as already praised, so the count drops by one; otherwise it rises
		// by one. For example, isPraise 0 with a count of 5 gives 6.
		topic.setTopicPraiseCount(isPraise % 2 == 1 ? topic.getTopicPraiseCount() - 1 : topic.getTopicPraiseCount() + 1);
		holder.praiseCountTv.setText(String.valueOf(topic.getTopicPraiseCount()));
		// Flips the flag, so 0 becomes 1 and 1 becomes 0.
		topic.setIsPraise((isPraise + 1) % 2);
		holder.praiseIcon.setImageResource(topic.getIsPraise() % 2 == 1 ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal);
		// The grow animation plays only when getPraiseCount returns an odd number.
		if (topic.getPraiseCount() % 2 == 1)
			holder.praiseIcon.startAnimation(AnimationUtils.loadAnimation(parent.adapter.context, R.anim.praise_to_bigger_anim));
	}
}

/*
 * After a praise request reports back, flips the topic's local praise flag and adjusts its total,
 * updating the topic-mode count text and icon; the choice value is ignored.
 */
package com.privanex.adapter;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.entity.HotTopicInfo;

class TopicPraiseResultCallback implements ChoiceCallback
{
	private final HotTopicInfo info;
	final TopicPraiseClickListener clickListener;
	private final SubscribeViewHolder holder;

	TopicPraiseResultCallback(TopicPraiseClickListener clickListener, HotTopicInfo info, SubscribeViewHolder holder)
	{
		this.clickListener = clickListener;
		this.info = info;
		this.holder = holder;
	}

	@Override
	public void onClick(int choice)
	{
		// An odd getPraiseCount counts as praised: the total drops by one and the flag becomes 0.
		// An even one counts as not praised: total 4 with flag 0 becomes 5 with flag 1.
		int praiseCount = this.info.getPraiseCount();
		this.info.setTopicPraiseCount(praiseCount % 2 == 1 ? this.info.getTopicPraiseCount() - 1 : this.info.getTopicPraiseCount() + 1);
		this.holder.praiseCountText.setText(String.valueOf(this.info.getTopicPraiseCount()));
		this.info.setPraiseCount(++praiseCount % 2);
		this.holder.praiseIcon.setImageResource(this.info.getPraiseCount() > 0 ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal);

		// Only the switch into the praised state animates the icon.
		if (this.info.getPraiseCount() % 2 == 1)
		{
			Animation fanimation = AnimationUtils.loadAnimation(this.clickListener.adapter.context, R.anim.praise_to_bigger_anim);
			this.holder.praiseIcon.startAnimation(fanimation);
		}
	}
}

/*
 * After a praise request succeeds, flips the topic's praise state. The icon, the user's flag and
 * the total count change together, and then the adapter redraws.
 */
package com.privanex.adapter;

import android.view.animation.AnimationUtils;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.entity.TopicInfo;

class PraiseCallback implements ChoiceCallback {
	
	final PraiseClickListener clickListener;
	private final TopicInfo topic;
	private final PersonPageTopicViewHolder holder;

	PraiseCallback(PraiseClickListener praiseClickListener,
			TopicInfo topic, PersonPageTopicViewHolder holder) {
		this.clickListener=praiseClickListener;
		this.topic=topic;
		this.holder=holder;
	}

	@Override
	public void onClick(int n) {
		if (topic.getPraiseCount() > 0) {// 判断用户是否点赞了
			holder.praiseIv.setImageResource(R.drawable.ic_praise_normal);
			topic.setPraiseCount(0);
			// The total is parsed as an integer and moved by one, e.g. "12" becomes "11" here or
			// "13" in the other branch; a non-numeric count throws NumberFormatException.
			topic.setTopicPraiseCount(String.valueOf(Integer.valueOf(topic.getTopicPraiseCount()) - 1));
		} else {
			holder.praiseIv.setImageResource(R.drawable.ic_praise_selected);
			topic.setPraiseCount(1);
			topic.setTopicPraiseCount(String.valueOf(Integer.valueOf(topic.getTopicPraiseCount()) + 1));
			// The grow animation plays only when praising.
			holder.praiseIv.startAnimation(AnimationUtils.loadAnimation(clickListener.adapter.context, R.anim.praise_to_bigger_anim));
		}
		clickListener.adapter.notifyDataSetChanged();
	}

}

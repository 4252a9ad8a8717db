/*
 * Toggles the praised state of one topic when a choice is made. It updates the topic's praise
 * count and flag, then swaps and animates the praise icon, then refreshes the list.
 */
package com.privanex.adapter;

import android.view.animation.AnimationUtils;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.entity.TopicInfo;

/**
 * 动态点赞按钮点击监听类
 */
class PraiseClickListener2 implements ChoiceCallback {
	
	final FriendCirclePraiseClickListener owner;
	
	private final TopicInfo topic;
	
	private final DynamicHolder holder;

	PraiseClickListener2(FriendCirclePraiseClickListener owner, TopicInfo topic,
			DynamicHolder holder) {
		this.owner = owner;
		this.topic = topic;
		this.holder = holder;
	}

	/**
	 * Both updates read the old flag, so the count string changes before the flag flips. With flag
	 * 0 and count "5", the count becomes "6" and the flag 1; a second call restores "5" and 0. The
	 * count string must parse as an integer.
	 */
	@Override
	public void onClick(int index) {
		// 赞&取消赞
		
		topic.setTopicPraiseCount(topic.getPraiseCount() > 0 ? 
				String.valueOf(Integer.valueOf(topic.getTopicPraiseCount())-1)
				:String.valueOf(Integer.valueOf(topic.getTopicPraiseCount())+1));
		topic.setPraiseCount(topic.getPraiseCount() > 0 ? 0 : 1);
		holder.praiseView
				.setImageResource(topic.getPraiseCount() > 0 ? R.drawable.ic_praise_selected
						: R.drawable.ic_praise_normal);
		holder.praiseView.startAnimation(AnimationUtils.loadAnimation(owner.owner.context,R.anim.praise_to_bigger_anim));
		// 刷新页面
		owner.owner
				.notifyDataSetChanged();
	}
	
}

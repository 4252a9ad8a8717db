/*
 * Toggles praise on a topic as soon as a logged-in user taps its praise area: the topic's flag and
 * count change, the row's count and icon update, and the request goes out afterwards with a
 * TopicPraiseCallback. This differs from reviews, where the row changes only inside the callback.
 */
package com.privanex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.privanex.R;
import com.privanex.common.constant.DynamicType;
import com.privanex.entity.UnionTopicInfo;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;

/**
 * 点赞点击事件
 */
class TopicPraiseListener implements View.OnClickListener {
    
    private final UnionTopicInfo topic;
    private final TopicViewHolder holder;
    final TopicListAdapter adapter;
    
    TopicPraiseListener(TopicListAdapter adapter, UnionTopicInfo topicInfo, TopicViewHolder holder) {
        this.adapter = adapter;
        this.topic = topicInfo;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // adapter.context is cast to Activity, so the adapter must be built with one; when the
        // check fails neither the row nor the topic changes.
        if (AppUtils.checkLoginState((Activity)adapter.context, 0)) {
            // With flag 0 and count 5, a tap gives count 6, flag 1, the selected icon and the
            // animation; a second tap gives back 5 and 0.
            int count = topic.getIsPraise();
            topic.setPraiseCount((count % 2) == 1 ? topic.getPraiseCount() - 1 : topic.getPraiseCount() + 1);
            holder.praiseCountView.setText(String.valueOf(topic.getPraiseCount()));
            topic.setIsPraise((count + 1) % 2);
            holder.praiseIcon.setImageResource(topic.getIsPraise() % 2 == 1 ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal);
            
            if (topic.getIsPraise() % 2 == 1) {
                holder.praiseIcon.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.praise_to_bigger_anim));
            }
            
            // The topic id is sent with the union_me value as target type, whichever tab the
            // adapter shows.
            HttpUtils.sendPraiseData(adapter.context, topic.getTopicId(), DynamicType.union_me.getValue(), false, new TopicPraiseCallback(this));
        }
    }

}

/*
 * Binds a list of TopicInfo posts to friend-circle rows and reuses each row's DynamicHolder.
 * buildContentSpans turns the post text into styled spans ahead of time, one per topic in list
 * order, and getView reads them back by position. The span list must therefore be rebuilt whenever
 * the topic list changes, which the notifyDataSetChanged override does before the list redraws.
 * Taps on the avatar and the name open the poster's page, and the group label opens its group. The
 * praise area sends a praise request through FriendCirclePraiseClickListener.
 */
package com.privanex.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.common.MyApplication;
import com.privanex.common.constant.CommunitySection;
import com.privanex.entity.TopicInfo;
import com.privanex.util.EmoticonsUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleAdapter extends BaseAdapter {

	private List<TopicInfo> topics;

	private BitmapUtils bitmapUtils;

	Context context;
	private LayoutInflater inflater;
	/**
	 * Holds one span per topic, index-aligned with topics; getView indexes it with the row
	 * position.
	 */
	private List<SpannableStringBuilder> contentSpans = new ArrayList<SpannableStringBuilder>();


	public FriendCircleAdapter(Context context, List<TopicInfo> topics) {
		super();
		this.context = context;
		this.topics = topics;
		this.bitmapUtils = ImageUtils.getBitmapUtils(context);
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		buildContentSpans();
	}

	/**
	 * Truncates each topic's text to the length_max_review integer and appends "..." when the text
	 * is longer. With a limit of 50, a 60-character post keeps its first 50 characters plus the
	 * dots, while a 50-character post is kept whole. A null topic list leaves the existing spans
	 * untouched.
	 */
	private void buildContentSpans(){
		if(topics != null){
			int maxReviewCount = context.getResources().getInteger(R.integer.length_max_review);
			contentSpans.clear();
			int heightAndWidth = (int) MyApplication.getAppContext().getResources().getDimension(R.dimen.DIM_25PX);
			for(TopicInfo topicInfo : topics){
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();  
				spannableStringBuilder.clearSpans();
				String content = "";
				if (topicInfo.getTopicContent().length() > maxReviewCount) {
					content = topicInfo.getTopicContent().substring(0, maxReviewCount) + "...";
				}else {
					content = topicInfo.getTopicContent();
				}
				spannableStringBuilder.append(content);
				EmoticonsUtils.setTextWithPatternForTouT(content, spannableStringBuilder,heightAndWidth,heightAndWidth);
				contentSpans.add(spannableStringBuilder);
			}
		}
		
	}
	
	@Override
	public int getCount() {
		return topics.size();
	}

	/**
	 * Returns the position itself, not the TopicInfo, so callers that want the topic must index
	 * their own list.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DynamicHolder holder;
		if (convertView == null) {
			holder = new DynamicHolder(this);
			convertView = this.inflater.inflate(R.layout.tou_friend_circle_list_item, null);
			holder.photoView = (ImageView) convertView.findViewById(R.id.tou_friend_master_item_photo_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.tou_friend_circle_item_username_tv);
			// The view ids decide the content here: reviewView is the date text and shows the
			// creation time, while dateView, topicView and countView show the praise count, the
			// reply count and the post body.
			holder.reviewView = (TextView) convertView.findViewById(R.id.tou_friend_circle_item_date_tv);
			holder.iconView = (ImageView) convertView.findViewById(R.id.tou_friend_circle_item_review_iv);
			holder.topicView = (TextView) convertView.findViewById(R.id.tou_friend_circle_item_review_num_tv);
			holder.praiseView = (ImageView) convertView.findViewById(R.id.tou_friend_circle_item_praise_iv);
			holder.dateView = (TextView) convertView.findViewById(R.id.tou_friend_circle_item_praise_num_tv);
			holder.countView = (TextView) convertView.findViewById(R.id.tou_friend_circle_item_review_tv);
			holder.reviewLayout = (LinearLayout) convertView.findViewById(R.id.tou_friend_circle_item_review_layout);
			holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.tou_friend_circle_item_praise_layout);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.master_icon_iv);
			holder.labelView = (TextView) convertView.findViewById(R.id.fans_group_name_tv);
			convertView.setTag(holder);
		}else {
			holder = (DynamicHolder) convertView.getTag();
		}
		
		TopicInfo topic = this.topics.get(position);
		// The avatar URL is kept in the ImageView's tag, so rebinding a row to the same icon skips
		// the reload; getIcon must be non-null because equals is called on it.
		if(!topic.getIcon().equals(holder.photoView.getTag())){
			holder.photoView.setTag(topic.getIcon());
			this.bitmapUtils.display(holder.photoView, topic.getIcon());
		}
		ViewUtils.setClickToPersonPage(context, topic.getCustomerNo(), CommunitySection.FRIEND_CIRCLE.getValue(), holder.photoView);
		holder.arrowView.setVisibility(Boolean.valueOf(topic.getLeader()) ?  View.VISIBLE : View.GONE);
		holder.nameView.setText(topic.getNickname());
		holder.countView.setText(this.contentSpans.get(position));
		holder.reviewView.setText(topic.getTopicCreateTime());
		holder.dateView.setText(topic.getTopicPraiseCount());
		holder.topicView.setText(topic.getTopicReplyCount());
		holder.iconView.setImageResource(topic.getReplyCount() > 0 ? R.drawable.ic_review_selected : R.drawable.ic_review_normal);
		holder.praiseView.setImageResource(topic.getPraiseCount() > 0 ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal);
		holder.labelView.setText(topic.getUnionName());
		holder.labelView.setVisibility(TextUtils.isEmpty(topic.getUnionName()) ? View.INVISIBLE : View.VISIBLE);
		// A new listener is created on each bind and captures this row's topic and holder, so a
		// recycled row never acts on the topic it showed before.
		holder.praiseLayout.setOnClickListener(new FriendCirclePraiseClickListener(this, topic, holder));
		ViewUtils.setClickToPersonPage(this.context, topic.getCustomerNo(), CommunitySection.FRIEND_CIRCLE.getValue(), holder.nameView);
		ViewUtils.setClickToTalentGroup(context, topic.getUnionId(), holder.labelView);
		return convertView;
	}
	/**
	 * Spans are rebuilt first, so getView never reads a span list that lags the topic list;
	 * callers must use this method after changing the list.
	 */
	public void notifyDataSetChanged() {
		buildContentSpans();
		super.notifyDataSetChanged();
	}

}

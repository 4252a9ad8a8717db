/*
 * Shows the user's subscribed topics in one of two layouts, chosen by the hosting
 * MySubscribeActivity's getSubscribeType. A value of 0 gives the topic layout with view, reply and
 * praise counts; any other value gives the comment layout with a quoted fund card and a comment
 * praise button. Display texts with emoticon images are built ahead of time into topicTexts and
 * commentTexts, one per topic in list order, so getView can index them by position. refresh must
 * run after the topics or the mode change, or the positions can fall out of step. The context must
 * be a MySubscribeActivity, since it is cast to one on every bind.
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

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.common.MyApplication;
import com.privanex.common.constant.DynamicType;
import com.privanex.entity.HotTopicInfo;
import com.privanex.entity.TopicProductBriefInfo;
import com.privanex.ui.person.MySubscribeActivity;
import com.privanex.util.EmoticonsUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.StringUtils;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MySubscribeAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<HotTopicInfo> topics;
	private BitmapUtils bitmapUtils;
	Context context;
	
	/**
	 * Parallel to topics: entry i is the prepared text for topics.get(i). Both lists stay empty if
	 * topics was null when they were built.
	 */
	private List<SpannableStringBuilder> topicTexts = new ArrayList<SpannableStringBuilder>();
	private List<SpannableStringBuilder> commentTexts = new ArrayList<SpannableStringBuilder>();
	
	

	public MySubscribeAdapter(Context context, List<HotTopicInfo> topics) {
		this.context = context;
		this.topics = topics;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitmapUtils = ImageUtils.getBitmapUtils(context);
		
		// Both lists are built up front, so either mode can bind without calling refresh first.
		buildTopicTexts();
		buildCommentTexts();
			
	}
	
	private void bindTopicItem(SubscribeViewHolder holder, HotTopicInfo topic, int position){
		// Comment-mode views are hidden first, because the holder may come from a row last bound
		// in comment mode.
		holder.fundOperateText.setVisibility(View.GONE);
		holder.commentPraiseLayout.setVisibility(View.GONE);
		holder.fundLayout.setVisibility(View.GONE);
		
		//scan
		holder.scanCountLayout.setVisibility(View.VISIBLE);
		holder.scanCountText.setText(topic.getHitNum()+"");
		
		//review
		holder.reviewLayout.setVisibility(View.VISIBLE); 
		holder.reviewCountText.setText(topic.getTopicReplyCount()+"");
		// The icon highlights when getReplyCount is above zero, while the number shown comes from
		// getTopicReplyCount.
		holder.reviewIcon.setImageResource(topic.getReplyCount() > 0 ? R.drawable.ic_review_selected : R.drawable.ic_review_normal);
		
		//praise
		holder.praiseLayout.setVisibility(View.VISIBLE);
		holder.praiseCountText.setText(topic.getTopicPraiseCount()+"");
		holder.praiseIcon.setImageResource(topic.getPraiseCount() > 0 ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal);
		holder.fundCommentText.setText(topicTexts.get(position));
		
		//set up item click listener
		holder.praiseLayout.setOnClickListener(new TopicPraiseClickListener(this, topic, holder));
	}
	
	private void buildTopicTexts(){
		// With no list, any previous texts are left in place.
		if(topics == null)
			return;
		int maxLength = context.getResources().getInteger(R.integer.length_max_review);
		String text = "";
		topicTexts.clear();
		// Width and height come from the same dimension, so emoticon images are square.
		int imageWidth = (int) MyApplication.getAppContext().getResources().getDimension(R.dimen.DIM_25PX);
		int imageHeight = (int) MyApplication.getAppContext().getResources().getDimension(R.dimen.DIM_25PX);
		for(HotTopicInfo t : topics){
			SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.clearSpans();
            // Content longer than maxLength is cut to its first maxLength characters plus "...".
            // With maxLength 5, "abcdefgh" becomes "abcde...". The emoticon pass then runs on the
            // shortened text.
            if(t.getTopicContent().length() > maxLength)
            	text = t.getTopicContent().substring(0, maxLength)+"...";
            else
            	text = t.getTopicContent();
            builder.append(text);
            EmoticonsUtils.setTextWithPatternForTouT(text,builder,imageWidth,imageHeight);
            topicTexts.add(builder);
		}
	}
	
	private void bindCommentItem(SubscribeViewHolder holder, HotTopicInfo topic, int position){
		holder.fundOperateText.setVisibility(View.VISIBLE);
		// Hidden when this topic's prepared comment text is empty.
		holder.commentPraiseLayout.setVisibility(TextUtils.isEmpty(commentTexts.get(position)) ? View.GONE : View.VISIBLE);
		holder.commentPraiseIcon.setImageResource(topic.getPraiseCount() > 0 ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal);
		holder.commentPraiseCountText.setText(topic.getTopicPraiseCount()+"");
		
		holder.fundLayout.setVisibility(View.VISIBLE);
		// The quoted content is JSON for a TopicProductBriefInfo, and when present it fills the
		// fund card. Otherwise the fund texts are blanked, so a recycled row shows no earlier
		// fund.
		if(!TextUtils.isEmpty(topic.getQuoteContent())){
			TopicProductBriefInfo result = JSON.parseObject(topic.getQuoteContent(),TopicProductBriefInfo.class);  
			String text = "#" + topic.getTopicContent() + "#"
				+result.getFundName();
			// The colour passed to setPartTextColor is red when the topic content starts with 申购
			// and green otherwise.
			StringUtils.setPartTextColor(holder.fundOperateText,text,context.getResources().getColor(topic.getTopicContent().startsWith("申购") ? R.color.red : R.color.green),0,5);
			
			holder.fundCodeText.setText(result.getFundCode());
			holder.fundTypeText.setText(result.getType());
			holder.fundTypeLabel.setText(TTObject.getString(result.getDataName()));
			holder.fundRangeText.setText(result.getData());
			StringUtils.getRoseFallColor(context,holder.fundRangeText);
		} else {
			holder.fundOperateText.setText("");
			holder.fundCodeText.setText("");
			holder.fundTypeText.setText("");
			holder.fundRangeText.setText("");
		}

		holder.scanCountLayout.setVisibility(View.GONE);
		holder.reviewLayout.setVisibility(View.GONE);
		holder.praiseLayout.setVisibility(View.GONE);
		holder.fundCommentText.setText(commentTexts.get(position));
		
		//set up item click listener
		holder.commentPraiseLayout.setOnClickListener(new CommentPraiseClickListener(this, topic, holder));	
	}
	
	private void buildCommentTexts(){
		if(topics == null)
			return;
		commentTexts.clear();
		int imageWidth = (int) MyApplication.getAppContext().getResources().getDimension(R.dimen.DIM_25PX);
		int imageHeight = (int) MyApplication.getAppContext().getResources().getDimension(R.dimen.DIM_25PX);
		
		for(HotTopicInfo t : topics){
			SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.clearSpans();
            // Unlike topic texts, comment texts are not shortened.
            String text = t.getCommentContent();
            builder.append(text);
            EmoticonsUtils.setTextWithPatternForTouT(text,builder,imageWidth,imageHeight);
            commentTexts.add(builder);
		}
	}
	
	public void refresh(){
		// Rebuilds only the list for the mode now shown; the other list keeps whatever it held
		// before.
		if(((MySubscribeActivity)context).getSubscribeType() == 0){
			buildTopicTexts();
		}
		else{
			buildCommentTexts();
		}
	}
    
	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are exposed, so callers must read topics directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubscribeViewHolder holder;
		// A new row looks up every view once and keeps the holder in its tag, and recycled rows
		// reuse it. Every field is rewritten below, so nothing of the previous topic remains.
		if (convertView == null) {
			holder = new SubscribeViewHolder(this);
			convertView = inflater.inflate(R.layout.my_subscribe_list_item, null);

			holder.userPhoto = (ImageView) convertView
					.findViewById(R.id.iv_user_photo);
			holder.monthText = (TextView) convertView
					.findViewById(R.id.tv_topic_month);
			holder.userNameText = (TextView) convertView
					.findViewById(R.id.tv_user_name);
			holder.groupNameText = (TextView) convertView
					.findViewById(R.id.tv_group_name);
			holder.fundOperateText = (TextView) convertView
					.findViewById(R.id.tv_fund_operate);
			holder.commentPraiseLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_comment_praise);
			holder.commentPraiseIcon = (ImageView) convertView
					.findViewById(R.id.iv_comment_praise);
			holder.commentPraiseCountText = (TextView) convertView
					.findViewById(R.id.tv_comment_praise);
			holder.fundCommentText = (TextView) convertView
					.findViewById(R.id.tv_fund_comment);
			holder.fundLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_fund);
			holder.fundCodeText = (TextView) convertView
					.findViewById(R.id.tv_fund_code);
			holder.fundTypeText = (TextView) convertView
					.findViewById(R.id.tv_fund_type);
			holder.fundRangeText = (TextView) convertView
					.findViewById(R.id.tv_fund_range);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.union_talk_item_date_tv);
			holder.scanCountLayout = (LinearLayout) convertView
					.findViewById(R.id.scan_count_ll);
			holder.scanCountText = (TextView) convertView
					.findViewById(R.id.scan_count_tv);
			holder.reviewLayout = (LinearLayout) convertView
					.findViewById(R.id.union_talk_item_review_layout);
			holder.reviewIcon = (ImageView) convertView
					.findViewById(R.id.union_talk_item_review_iv);
			holder.reviewCountText = (TextView) convertView
					.findViewById(R.id.union_talk_item_review_num_tv);
			holder.praiseLayout = (LinearLayout) convertView
					.findViewById(R.id.union_talk_item_praise_layout);
			holder.praiseIcon = (ImageView) convertView
					.findViewById(R.id.union_talk_item_praise_iv);
			holder.praiseCountText = (TextView) convertView
					.findViewById(R.id.union_talk_item_praise_num_tv);
			holder.fundTypeLabel = (TextView) convertView.findViewById(R.id.tvFundType);

			convertView.setTag(holder);
		} else {
			holder = (SubscribeViewHolder) convertView.getTag();
		}

		// The creation time feeds the date text, with its last three characters cut off, and also
		// the month header, so it must be at least three characters long.
		HotTopicInfo t = topics.get(position);
		// 头像
		bitmapUtils.display(holder.userPhoto, t.getIcon());
		// 名字
		holder.userNameText.setText(t.getNickname());
		// 粉丝团
		holder.groupNameText.setText(t.getFansGroupName());
		holder.groupNameText.setVisibility(TextUtils.isEmpty(t.getFansGroupName()) ? View.INVISIBLE : View.VISIBLE);
		
		// The mode is read on every bind, so a switch takes effect on the next redraw. The texts
		// for the new mode still come from the last build.
		if(((MySubscribeActivity)context).getSubscribeType() == 0)
			bindTopicItem(holder, t, position);
		else
			bindCommentItem(holder, t, position);
		// date
		holder.dateText.setText(t.getTopicCreateTime().substring(0,
				t.getTopicCreateTime().length() - 3));

		// Calendar.MONTH counts from 0, so the label adds 1; a MONTH of 2 shows as 3月.
		int currentMonth = StringUtils.formatPersonTopicDate(
				topics.get(position).getTopicCreateTime()).get(Calendar.MONTH);

		holder.monthText.setText(currentMonth + 1 + "月");

		// The month header shows on the first row and wherever a row's month differs from the row
		// before it, so consecutive rows of the same month share one header.
		if (position == 0) {
			holder.monthText.setVisibility(View.VISIBLE);
		} else {
			if (StringUtils.formatPersonTopicDate(
					topics.get(position - 1).getTopicCreateTime()).get(
					Calendar.MONTH) == currentMonth) {
				holder.monthText.setVisibility(View.GONE);
			} else {
				holder.monthText.setVisibility(View.VISIBLE);
			}
		}

		// set user photo click
		ViewUtils.setClickToPersonPage(context, t.getCustomerNo(),
				DynamicType.person_page.getValue(), holder.userPhoto);

		return convertView;
	}

}

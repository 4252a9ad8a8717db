/*
 * Shows a person's topics with day and month, emoticon-rendered text, counters and a praise
 * toggle. Text is prepared ahead of time in spannedContents, whose entries line up by index with
 * the topics. refreshContents fills it at construction and on every notifyDataSetChanged, so
 * getView only looks it up. A tap on the praise area goes through PraiseClickListener and
 * PraiseCallback. These edit the TopicInfo and call notifyDataSetChanged, which rebuilds the text
 * and redraws the list.
 */
package com.privanex.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.common.MyApplication;
import com.privanex.entity.TopicInfo;
import com.privanex.util.EmoticonsUtils;
import com.privanex.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PersonPageTopicAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TopicInfo> topics;
	/**
	 * Holds one entry per topic in the same order; getView indexes it by position, so it must be
	 * rebuilt whenever the topics change.
	 */
	private List<SpannableStringBuilder> spannedContents;

	Context context;

		public PersonPageTopicAdapter(Context context, List<TopicInfo> topics) {
			this.context = context;
			this.topics = topics;
			this.inflater = LayoutInflater.from(this.context);
			this.spannedContents = new ArrayList<SpannableStringBuilder>();
			refreshContents();
		}

		/**
		 * A null list returns early and leaves the cache as it was.
		 */
		private void refreshContents() {
		if (topics == null) {
			return;
		}
		spannedContents.clear();
		int lengthMax = context.getResources().getInteger(R.integer.length_max_review);

		// Emoticon images are sized to the same 25px dimension on both sides, read through the
		// application context.
		int width_item_emoticon=(int)MyApplication.getAppContext().getResources().getDimension(R.dimen.DIM_25PX);
		int height_item_emoticon=(int)MyApplication.getAppContext().getResources().getDimension(R.dimen.DIM_25PX);

		for (TopicInfo topic : topics) {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.clearSpans();
			// Content longer than the length_max_review integer is cut to that many characters
			// plus "..."; e.g. with a limit of 5, "abcdefg" becomes "abcde...". The emoticon pass
			// then works on the cut text.
			String content = topic.getTopicContent().length() > lengthMax ? 
					topic.getTopicContent().substring(0, lengthMax) + "..." : topic.getTopicContent();
			builder.append(content);
					
			//表情替换
			EmoticonsUtils.setTextWithPatternForTouT(content, builder, width_item_emoticon, height_item_emoticon);
			spannedContents.add(builder);
		}
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the topic.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PersonPageTopicViewHolder holder = null;
        if (convertView == null) 
        {
        	 holder = new PersonPageTopicViewHolder(this);
        	 convertView = inflater.inflate(R.layout.person_page_item, null);
        	 holder.praiseIv = (ImageView) convertView.findViewById(R.id.person_page_item_praise_iv);
        	 holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.person_page_item_praise_layout);
        	 holder.dayTv = (TextView) convertView.findViewById(R.id.person_page_item_day_tv);
        	 holder.monthTv = (TextView) convertView.findViewById(R.id.person_page_item_month_tv);
        	 holder.messageTv = (TextView) convertView.findViewById(R.id.person_page_item_message_tv);
        	 holder.scanCountTv = (TextView) convertView.findViewById(R.id.scan_count_tv);
        	 holder.reviewNumTv = (TextView) convertView.findViewById(R.id.person_page_item_review_num_tv);
        	 holder.praiseNumTv = (TextView) convertView.findViewById(R.id.person_page_item_praise_num_tv);
        	 holder.productTypeView = convertView.findViewById(R.id.person_page_item_type_product_view);
        	 holder.productNameTv = (TextView) convertView.findViewById(R.id.topic_type_product_name_tv);
        	 holder.productTypeTv = (TextView) convertView.findViewById(R.id.topic_type_product_type_tv);
        	 holder.sevenRateTv = (TextView) convertView.findViewById(R.id.topic_type_product_seven_rate_tv);
        	 holder.reviewIv = (ImageView) convertView.findViewById(R.id.union_talk_item_review_iv);
             convertView.setTag(holder);
        } else {
       	 holder = (PersonPageTopicViewHolder) convertView.getTag();
        }
        
        TopicInfo topic = topics.get(position);
        // Day and month are zero-padded to two digits, and Calendar.MONTH is zero-based, so one is
        // added first; e.g. March 5 gives "05" and "03" before the day and month suffixes.
        Calendar calendar = StringUtils.formatPersonTopicDate(topic.getTopicCreateTime());
        holder.dayTv.setText((String.valueOf(calendar.get(Calendar.DATE)).length() == 1 ? "0" + String.valueOf(calendar.get(Calendar.DATE)) : String.valueOf(calendar.get(Calendar.DATE))) + context.getString(R.string.day));
        holder.monthTv.setText((String.valueOf(calendar.get(Calendar.MONTH) + 1).length() == 1 ? "0" + String.valueOf(calendar.get(Calendar.MONTH) + 1) : String.valueOf(calendar.get(Calendar.MONTH) + 1)) + context.getString(R.string.month));
        // The prepared spans are reused here, so emoticons are not parsed again on each bind.
        holder.messageTv.setText(spannedContents.get(position));
        holder.praiseNumTv.setText(topic.getTopicPraiseCount());
        holder.reviewNumTv.setText(topic.getTopicReplyCount());
        holder.scanCountTv.setText(String.valueOf(topic.getHitNum()));
        // Each icon shows its selected state when the current user's praise or reply count is
        // above zero.
        holder.praiseIv.setImageResource(topic.getPraiseCount() > 0 ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal);
        holder.reviewIv.setImageResource(topic.getReplyCount() > 0 ? R.drawable.ic_review_selected : R.drawable.ic_review_normal);
        // A fresh listener on each bind ties the praise area to this row's topic and holder.
        holder.praiseLayout.setOnClickListener(new PraiseClickListener(this,topic,holder));
        //产品
        holder.productTypeView.setVisibility(View.GONE);
        // The product block was just hidden, yet its texts are still filled with fixed values.
        holder.productNameTv.setText(String.format(context.getString(R.string.fund_name_with_code), "天弘基金", "007"));
        holder.productTypeTv.setText(String.format(context.getString(R.string.fund_type_prompt), "货币型"));
        holder.sevenRateTv.setText("30%");
        
		return convertView;
	}

	/**
	 * Rebuilds the cached texts before the base call, so the list redraws with spans that match
	 * the current topics.
	 */
	@Override
	public void notifyDataSetChanged() {
		refreshContents();
		super.notifyDataSetChanged();
	}
}

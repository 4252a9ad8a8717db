/*
 * Binds ReviewInfo comments and replies to the rows of a topic's review list. buildContentSpans
 * turns each review's content into emoticon spans in advance, index-aligned with the list, and the
 * notifyDataSetChanged override rebuilds them before the redraw. Plain comments show those spans
 * in gray. Replies are built at bind time with a "回复" prefix, the target name and a full-width
 * colon, together with a TopicReviewClickListener. The header area is visible only in the first
 * row, and every row's count text shows the value given to setReviewCount.
 */
package com.privanex.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.privanex.R;
import com.privanex.common.MyApplication;
import com.privanex.common.constant.CommunitySection;
import com.privanex.entity.ReviewInfo;
import com.privanex.util.EmoticonsUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.StringUtils;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicReviewListAdapter extends BaseAdapter{

	
	private List<ReviewInfo> reviews;
	private LayoutInflater inflater;
	Context context;
	private BitmapUtils bitmapUtils;
	/**
	 * Set through setReviewCount and written to every bound row; a new value appears only as rows
	 * are rebound.
	 */
	private int reviewCount;
	private List<SpannableStringBuilder> contentSpans = new ArrayList<SpannableStringBuilder>();
	
	public TopicReviewListAdapter(Context context, List<ReviewInfo> reviews) {
		super();
		this.context = context;
		this.reviews = reviews;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.bitmapUtils = ImageUtils.getBitmapUtils(this.context);
		buildContentSpans();
	}
	
	/**
	 * Unlike FriendCircleAdapter, this method does not truncate the content. Spans are built for
	 * every review, replies included, but getView uses them only for rows whose type is "Comment".
	 */
	private void buildContentSpans(){
		if(reviews != null){
			contentSpans.clear();
			int heightAndWidth = (int) MyApplication.getAppContext().getResources().getDimension(R.dimen.DIM_25PX);
			for(ReviewInfo reviewInfo : reviews){
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();  
				spannableStringBuilder.clearSpans();
				spannableStringBuilder.append(reviewInfo.getContent());
				EmoticonsUtils.setTextWithPatternForTouT(reviewInfo.getContent(), spannableStringBuilder,heightAndWidth,heightAndWidth);
				contentSpans.add(spannableStringBuilder);
			}
		}
		
	}
	
	
	/**
	 * 设置评论数
	 * @param reviewCount
	 */
	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	@Override
	public int getCount() {
		return this.reviews.size();
	}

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
		TopicReviewViewHolder holder;
		if (convertView == null) {
			holder = new TopicReviewViewHolder(this);
			convertView = this.inflater.inflate(R.layout.topic_review_list_item, null);
			holder.logoLayout = (ViewGroup) convertView.findViewById(R.id.topic_review_item_logo_view);
			holder.countText = (TextView) convertView.findViewById(R.id.review_count_tv);
			holder.photoView = (ImageView) convertView.findViewById(R.id.tou_friend_master_item_photo_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.union_talk_item_username_tv);
			holder.dateText = (TextView) convertView.findViewById(R.id.union_talk_item_date_tv);
			holder.contentText = (TextView) convertView.findViewById(R.id.union_talk_item_review_tv);
			holder.unionIconView = (ImageView) convertView.findViewById(R.id.master_icon_iv);
			convertView.setTag(holder);
		}else {
			holder = (TopicReviewViewHolder) convertView.getTag();
		}
		
		ReviewInfo reviewInfo = this.reviews.get(position);
		// Only the first row shows the logo area; INVISIBLE keeps that area's space in the other
		// rows.
		holder.logoLayout.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
		holder.countText.setText(String.valueOf(this.reviewCount));
		ViewUtils.setClickToPersonPage(context, reviewInfo.getCustomerNo(), CommunitySection.PRODUCT_COMMENT.getValue(), holder.photoView);
		ViewUtils.setClickToPersonPage(context, reviewInfo.getCustomerNo(), CommunitySection.PRODUCT_COMMENT.getValue(), holder.nameText);
		holder.nameText.setText(reviewInfo.getCustomerName());
		holder.dateText.setText(reviewInfo.getCreateTime());
		
		// getCommentType must be non-null because equals is called on it; any value other than
		// "Comment" takes the reply branch.
		if (reviewInfo.getCommentType().equals("Comment")) {
			holder.contentText.setTextColor(context.getResources().getColor(R.color.gray_dark));
			holder.contentText.setText(contentSpans.get(position));
		}else {
			String replayTo = "回复";
			replayTo += reviewInfo.getTargetCustName() + "：";
			// The value name length + 3 is the prefix length: for a 3-character target name, "回复"
			// (2) + 3 + "：" (1) = 6, so the two numbers run from just after "回复" to the end of the
			// prefix.
			StringUtils.setPartTextColorForEmoticons(context, holder.contentText, replayTo, reviewInfo.getContent(), context.getResources().getColor(R.color.blue), 2, reviewInfo.getTargetCustName().length() + 3, new TopicReviewClickListener(this, reviewInfo));
		}
		this.bitmapUtils.display(holder.photoView, reviewInfo.getHeaderImg());
		// A null union position hides the badge; only "1" shows it.
		holder.unionIconView.setVisibility(reviewInfo.getUnionPos() != null && reviewInfo.getUnionPos().equals("1") ? View.VISIBLE : View.GONE);
		return convertView;
	}
	
	/**
	 * Spans are rebuilt before the base notify, so rows redrawn for a changed list read spans that
	 * match their positions.
	 */
	public void notifyDataSetChanged() {
		buildContentSpans();
		super.notifyDataSetChanged();
	}
	

}

/*
 * Fills a list view of hot topics. Each row shows the poster's name, fan group, date, reply,
 * praise and hit counts, and a shortened topic text that carries emoticon spans. The shortened
 * texts are built ahead of time into a list kept in the same order as the topics, so index i of
 * summaries belongs to topic i. notifyDataSetChanged rebuilds that list before the base class
 * refreshes the rows. Rows reuse a HotTopicViewHolder stored as the view's tag. Each bind gives
 * the praise area a PraiseClickListener3 tied to that row's topic and holder.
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
import com.privanex.entity.HotTopicInfo;
import com.privanex.util.EmoticonsUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HotTopicAdapter extends BaseAdapter {
	Context context;
	private List<HotTopicInfo> topics;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	/**
	 * Holds one prebuilt summary per topic, in topic order. getView reads it by position, so it
	 * must be rebuilt whenever topics changes.
	 */
	private List<SpannableStringBuilder> summaries = new ArrayList<SpannableStringBuilder>();

	public HotTopicAdapter(Context context, List<HotTopicInfo> topics) {
		this.context = context;
		this.topics = topics;
		this.bitmapUtils = ImageUtils.getBitmapUtils(context, R.drawable.ic_union_default);

		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Built here so that the first getView finds a summary for every position.
		buildSummaries();
	}
	
	private void buildSummaries() {
		// With a null topic list, the summaries list is left as it was.
		if (topics == null) return;
		
		// Gives the maximum number of characters kept from a topic's text, read from an integer
		// resource.
		int length = context.getResources().getInteger(R.integer.length_max_review);
		// Cleared first so that a rebuild after a data change replaces the old summaries instead
		// of appending to them and shifting them out of line with topics.
		summaries.clear();
		
		// Width and height both come from the same DIM_25PX dimension, so the size handed to
		// EmoticonsUtils is square.
		int width = (int) MyApplication.getAppContext().getResources()
				.getDimension(R.dimen.DIM_25PX);
		int height = (int) MyApplication.getAppContext().getResources()
				.getDimension(R.dimen.DIM_25PX);

		for (HotTopicInfo topic : topics) {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			// A new builder holds no spans yet, so this call changes nothing on a fresh builder.
			builder.clearSpans();
			
			String summary;
			// Text longer than the limit keeps its first length characters and gets "..." added.
			// With a limit of 10, a 15-character text becomes 13 characters.
			if (topic.getTopicContent().length() > length) {
				summary = new StringBuilder(topic.getTopicContent()
						.substring(0, length)).append("...").toString();
			}else{
				summary = topic.getTopicContent();
			}
			builder.append(summary);
			// Passes the plain summary, the builder that already holds it, and the emoticon size
			// to EmoticonsUtils.
			EmoticonsUtils.setTextWithPatternForTouT(summary, builder, width, height);
			summaries.add(builder);
		}
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int index) {
		// Returns the position itself, not the topic at that position.
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotTopicViewHolder viewHolder;
		// Only a freshly inflated row looks up its child views; a recycled row gets them from its
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hot_topic_list_item, null);
			viewHolder = new HotTopicViewHolder(this);

			viewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.tou_friend_master_item_photo_iv);
			viewHolder.masterIcon = (ImageView) convertView.findViewById(R.id.master_icon_iv);
			viewHolder.nameTv = (TextView) convertView
					.findViewById(R.id.union_talk_item_username_tv);
			viewHolder.groupNameTv = (TextView) convertView.findViewById(R.id.fans_group_name_tv);
			viewHolder.dateTv = (TextView) convertView
					.findViewById(R.id.union_talk_item_date_tv);
			viewHolder.reviewIcon = (ImageView) convertView
					.findViewById(R.id.union_talk_item_review_iv);
			viewHolder.reviewCountTv = (TextView) convertView
					.findViewById(R.id.union_talk_item_review_num_tv);
			viewHolder.praiseIcon = (ImageView) convertView
					.findViewById(R.id.union_talk_item_praise_iv);
			viewHolder.praiseCountTv = (TextView) convertView
					.findViewById(R.id.union_talk_item_praise_num_tv);
			viewHolder.replyTv = (TextView) convertView
					.findViewById(R.id.union_talk_item_review_tv);
			viewHolder.praiseLayout = (LinearLayout) convertView
					.findViewById(R.id.union_talk_item_praise_layout);
			viewHolder.reviewLayout = (LinearLayout) convertView
					.findViewById(R.id.union_talk_item_review_layout);
			viewHolder.productView = convertView
					.findViewById(R.id.union_topic_item_type_product_view);
			viewHolder.scanLayout = (LinearLayout) convertView.findViewById(R.id.scan_count_ll);
			viewHolder.scanCountTv = (TextView) convertView.findViewById(R.id.scan_count_tv);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HotTopicViewHolder) convertView.getTag();
		}

		HotTopicInfo topic = topics.get(position);

		viewHolder.replyTv.setText(summaries.get(position));
		viewHolder.nameTv.setText(topic.getNickname());
		viewHolder.groupNameTv.setText(topic.getFansGroupName());
		// INVISIBLE rather than GONE keeps the group name's space in the layout when a topic has
		// no fan group.
		viewHolder.groupNameTv.setVisibility(TextUtils.isEmpty(topic.getFansGroupName()) ? View.INVISIBLE : View.VISIBLE);
		viewHolder.dateTv.setText(topic.getTopicCreateTime());
		viewHolder.reviewCountTv.setText(String.valueOf(topic
				.getTopicReplyCount()));
		viewHolder.praiseCountTv.setText(String.valueOf(topic
				.getTopicPraiseCount()));
		// Any reply flag above zero shows the selected review icon; the praise icon below follows
		// the same rule.
		viewHolder.reviewIcon
				.setImageResource(topic.getIsReply() > 0 ? R.drawable.ic_review_selected
						: R.drawable.ic_review_normal);
		viewHolder.praiseIcon
				.setImageResource(topic.getIsPraise() > 0 ? R.drawable.ic_praise_selected
						: R.drawable.ic_praise_normal);
		// The master icon shows only when the union position equals the string "1". A null
		// position hides it.
		viewHolder.masterIcon.setVisibility(topic.getUnionPos() != null && topic.getUnionPos().equals("1") ? View.VISIBLE : View.GONE);
		viewHolder.scanLayout.setVisibility(View.VISIBLE);
		// Switches the scan-count layout to software rendering.
		viewHolder.scanLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		viewHolder.scanCountTv.setText(new StringBuilder().append(topic.getHitNum()).toString());

		// The icon URL is kept as the avatar's tag. A recycled row that already shows this URL
		// skips reloading it, while a different URL loads the image and updates the tag.
		if (viewHolder.avatar.getTag() == null || !viewHolder.avatar.getTag().equals(topic.getIcon())) {
			bitmapUtils.display(viewHolder.avatar, topic.getIcon());
			viewHolder.avatar.setTag(topic.getIcon());
		}

		// The product view is always hidden in this list.
		viewHolder.productView.setVisibility(View.GONE);

		// A new listener is set on every bind, so a recycled row praises its current topic and not
		// the one it showed before.
		viewHolder.praiseLayout
				.setOnClickListener(new PraiseClickListener3(this, topic, viewHolder));

		// The avatar and the name both open the poster's person page for the UNION_SQUARE section.
		ViewUtils.setClickToPersonPage(context, topic.getCustomerNo(),
				CommunitySection.UNION_SQUARE.getValue(), viewHolder.avatar);

		ViewUtils.setClickToPersonPage(context, topic.getCustomerNo(),
				CommunitySection.UNION_SQUARE.getValue(), viewHolder.nameTv);

		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() {
		buildSummaries();
		super.notifyDataSetChanged();
	}
}

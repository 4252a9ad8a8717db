/*
 * Binds user reviews into rows of the union_talk_list_item layout, which TopicListAdapter also
 * uses, and hides the parts only topics need. Review text is truncated and turned into emoticon
 * spans ahead of time, one span per review in list order, so getView just looks its span up by
 * position. A praise tap runs through ReviewPraiseListener and ReviewPraiseCallback, which reach
 * back to this adapter's context; the avatar and name open the person page and the union name
 * opens the group.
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
import com.privanex.common.constant.CommunitySection;
import com.privanex.common.MyApplication;
import com.privanex.entity.ReviewInfo;
import com.privanex.util.EmoticonsUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评论列表适配器
 */
public class ReviewListAdapter extends BaseAdapter {

    /** 评论内容Span */
    private List<SpannableStringBuilder> contentSpans = new ArrayList<SpannableStringBuilder>();

    /** 评论列表 */
    private List<ReviewInfo> reviews;
    private LayoutInflater inflater;
    
    /**
     * Package-private so ReviewPraiseListener and ReviewPraiseCallback can reach it through the
     * adapter; ReviewPraiseListener casts it to BaseActivity, so it has to be one.
     */
    Context context;
    
    /**
     * Loads each reviewer's header image into the avatar view.
     */
    private BitmapUtils bitmapUtils;
    
    public ReviewListAdapter(Context context, List<ReviewInfo> reviews) {
        this.context = context;
        this.reviews = reviews;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bitmapUtils = ImageUtils.getBitmapUtils(context);
        
        // Spans must exist before the first getView, which indexes contentSpans by position.
        buildContentSpans();
    }
    
    /**
     * Rebuilds contentSpans from scratch: the list is cleared and one builder is added per review,
     * so index i always matches reviews.get(i). When reviews is null nothing is cleared or built
     * and the old spans stay.
     */
    private void buildContentSpans() {
        if (reviews != null) {
            // The limit counts characters; longer content keeps that many characters plus "...".
            // With a limit of 100, a 130-character review becomes its first 100 characters
            // followed by "...", 103 in all.
            int maxReviewLength = context.getResources().getInteger(R.integer.length_max_review);
            contentSpans.clear();
            int containerPadding = (int)MyApplication.getAppContext().getResources().getDimension(R.dimen.DIM_25PX);
            for (ReviewInfo item : reviews) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.clearSpans();

                String content = item.getContent();
                if (content.length() > maxReviewLength) {
                    content = content.substring(0, maxReviewLength) + "...";
                } else {
                    content = item.getContent();
                }

                sb.append(content);
                // The helper gets the truncated text, the same characters already appended to sb,
                // so text and builder stay in step.
                EmoticonsUtils.setTextWithPatternForTouT(content, sb, containerPadding, containerPadding);
                contentSpans.add(sb);
            }
        }
    }

    @Override
    public int getCount() {
        return reviews.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is stored as the row's tag on first inflation and read back for recycled
        // rows, so the findViewById lookups run once per row view.
        ReviewViewHolder holder = null;
        if (convertView == null) {
            holder = new ReviewViewHolder(this);
            convertView = inflater.inflate(R.layout.union_talk_list_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.tou_friend_master_item_photo_iv);
            holder.masterIcon = (ImageView) convertView.findViewById(R.id.master_icon_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.union_talk_item_username_tv);
            holder.unionNameView = (TextView) convertView.findViewById(R.id.fans_group_name_tv);
            holder.dateView = (TextView) convertView.findViewById(R.id.union_talk_item_date_tv);
            holder.reviewIcon = (ImageView) convertView.findViewById(R.id.union_talk_item_review_iv);
            holder.reviewCountView = (TextView) convertView.findViewById(R.id.union_talk_item_review_num_tv);
            holder.praiseIcon = (ImageView) convertView.findViewById(R.id.union_talk_item_praise_iv);
            holder.praiseCountView = (TextView) convertView.findViewById(R.id.union_talk_item_praise_num_tv);
            holder.reviewView = (TextView) convertView.findViewById(R.id.union_talk_item_review_tv);
            holder.reviewLayout = (LinearLayout) convertView.findViewById(R.id.union_talk_item_review_layout);
            holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.union_talk_item_praise_layout);
            holder.scanCountLayout = (LinearLayout) convertView.findViewById(R.id.scan_count_ll);
            holder.productView = convertView.findViewById(R.id.union_topic_item_type_product_view);
            convertView.setTag(holder);
        } else {
            holder = (ReviewViewHolder) convertView.getTag();
        }
        
        ReviewInfo reviewInfo = reviews.get(position);
        holder.nameView.setText(reviewInfo.getCustomerName());
        holder.unionNameView.setText(reviewInfo.getUnionName());
        // INVISIBLE rather than GONE keeps the union name's space in the row when it is empty.
        holder.unionNameView.setVisibility(TextUtils.isEmpty(reviewInfo.getUnionName()) ? View.INVISIBLE : View.VISIBLE);
        holder.dateView.setText(reviewInfo.getCreateTime());
        holder.reviewCountView.setText(String.valueOf(reviewInfo.getReplayCount()));
        holder.praiseCountView.setText(String.valueOf(reviewInfo.getPraiseCount()));
        // Any value above zero counts as replied or praised; zero or below shows the normal icon.
        holder.reviewIcon.setImageResource(reviewInfo.getIsReply() > 0 ? R.drawable.ic_review_selected : R.drawable.ic_review_normal);
        holder.praiseIcon.setImageResource(reviewInfo.getIsPraise() > 0 ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal);
        holder.masterIcon.setVisibility(reviewInfo.getUnionPos() != null && reviewInfo.getUnionPos().equals("1") ? View.VISIBLE : View.GONE);
        // This relies on the spans having been rebuilt after any change to reviews, which the
        // notifyDataSetChanged override below does.
        holder.reviewView.setText(contentSpans.get(position));
        
        // The avatar view's tag holds the image last requested for it, so a recycled row already
        // showing this reviewer's image skips another load; otherwise the image is loaded and the
        // tag updated.
        if (holder.avatarView.getTag() == null || !holder.avatarView.getTag().equals(reviewInfo.getHeaderImg())) {
            bitmapUtils.display(holder.avatarView, reviewInfo.getHeaderImg());
            holder.avatarView.setTag(reviewInfo.getHeaderImg());
        }
        
        // These three parts belong to topic rows in the shared layout; they are hidden on every
        // bind since a review row never shows them.
        holder.productView.setVisibility(View.GONE);
        holder.reviewLayout.setVisibility(View.GONE);
        holder.scanCountLayout.setVisibility(View.GONE);
        
        // click events
        holder.praiseLayout.setOnClickListener(new ReviewPraiseListener(this, reviewInfo, holder));
        
        // Listeners, including the praise one set just above, are replaced on every bind so a
        // recycled row acts on the review it now shows, not the one it showed before.
        ViewUtils.setClickToPersonPage(context, reviewInfo.getCustomerNo(), CommunitySection.UNION_SQUARE.getValue(), holder.avatarView);
        ViewUtils.setClickToPersonPage(context, reviewInfo.getCustomerNo(), CommunitySection.UNION_SQUARE.getValue(), holder.nameView);
        ViewUtils.setClickToTalentGroup(context, reviewInfo.getUnionId(), holder.unionNameView);
        
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        buildContentSpans();
        super.notifyDataSetChanged();
    }

}

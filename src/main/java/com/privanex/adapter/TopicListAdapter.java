/*
 * Binds union topics into rows of union_talk_list_item for several lists, with tabType choosing
 * whether a row shows the topic's content or its title. Both texts are truncated and turned into
 * emoticon spans ahead of time, in two lists kept in topic order that notifyDataSetChanged
 * rebuilds. A topic whose quote type marks a product also shows a fund card parsed from its JSON
 * quote, which opens the fund detail on tap. The praise area toggles praise at once through
 * TopicPraiseListener.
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
import com.privanex.common.constant.CommunitySection;
import com.privanex.common.constant.DynamicType;
import com.privanex.common.constant.ProductParam;
import com.privanex.common.MyApplication;
import com.privanex.entity.TopicProductBriefInfo;
import com.privanex.entity.UnionTopicInfo;
import com.privanex.util.EmoticonsUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.StringUtils;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推头条列表适配器，也用于：我的推头条和 交易动态列表
 */
public class TopicListAdapter extends BaseAdapter {
    
    /** tabType */
    private String tabType;
    
    /** 是否显示浏览次数 */
    private boolean scanCountVisible = true;
    
    /** 友聊主题列表 */
    private List<UnionTopicInfo> topics;
    
    /** 主题标题Span */
    private List<SpannableStringBuilder> topicTitleSpans = new ArrayList<SpannableStringBuilder>();
    
    /** 主题内容Span */
    private List<SpannableStringBuilder> topicContentSpans = new ArrayList<SpannableStringBuilder>();
    
    private LayoutInflater inflater;
    /**
     * Package-private so ProductClickListener and TopicPraiseListener can use it;
     * TopicPraiseListener casts it to Activity, so it has to be one.
     */
    Context context;
    
    private BitmapUtils bitmapUtils;
    
    public TopicListAdapter(Context context, List<UnionTopicInfo> topics) {
        this.context = context;
        this.topics = topics;
        this.bitmapUtils = ImageUtils.getBitmapUtils(context);
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Spans must exist before the first getView, which indexes both span lists by position.
        buildSpans();
    }
    
    /**
     * 拼Spans
     */
    private void buildSpans() {
        // When topics is null nothing is rebuilt and the old spans stay; otherwise both lists are
        // cleared and refilled together, one entry per topic, so index i in each matches
        // topics.get(i).
        if (topics != null) {
            int maxReviewLength = context.getResources().getInteger(R.integer.length_max_review);
            topicTitleSpans.clear();
            topicContentSpans.clear();
            int containerPadding = (int) MyApplication.getAppContext().getResources().getDimension(R.dimen.DIM_25PX);
            for (UnionTopicInfo item : topics) {
                // title
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.clearSpans();
                // The title span comes from getTopicContent and the content span from getContent;
                // both are read first so a null in either becomes an empty string before any
                // length check.
                String title = item.getTopicContent();
                String raw_content = item.getContent();
                if (title == null) {
                    title = "";
                }
                if (raw_content == null) {
                    raw_content = "";
                }
                
                // Titles longer than the limit keep that many characters plus "...": with a limit
                // of 100, a 150-character title becomes 103 characters. Shorter titles are used as
                // they are.
                if (title.length() > maxReviewLength) {
                    title = title.substring(0, maxReviewLength) + "...";
                }

                sb.append(title);
                EmoticonsUtils.setTextWithPatternForTouT(title, sb, containerPadding, containerPadding);
                topicTitleSpans.add(sb);

                // content
                sb = new SpannableStringBuilder();
                sb.clearSpans();
                String content = raw_content;
                // Same truncation rule as for the title, applied to the content.
                if (content.length() > maxReviewLength) {
                    content = content.substring(0, maxReviewLength) + "...";
                }

                sb.append(content);
                EmoticonsUtils.setTextWithPatternForTouT(content, sb, containerPadding, containerPadding);
                topicContentSpans.add(sb);
            }
        }
    }
    
    /**
     * getView calls equals on this value, so it has to be set before any row is bound.
     */
    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    /**
     * 设置是否显示浏览次数
     */
    public void setScanCountVisible(boolean scanCountVisible) {
        // Read on every bind, so a change shows on rows as they are next bound, or on all of them
        // after notifyDataSetChanged.
        this.scanCountVisible = scanCountVisible;
    }
    
    @Override
    public int getCount() {
        return topics.size();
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
        // rows, so the lookups below run once per row view.
        TopicViewHolder holder = null;
        if (convertView == null) {
            holder = new TopicViewHolder(this);
            convertView = inflater.inflate(R.layout.union_talk_list_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.tou_friend_master_item_photo_iv);
            holder.masterIcon = (ImageView) convertView.findViewById(R.id.master_icon_iv);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.union_talk_item_username_tv);
            holder.unionNameView = (TextView) convertView.findViewById(R.id.fans_group_name_tv);
            holder.dateView = (TextView) convertView.findViewById(R.id.union_talk_item_date_tv);
            holder.reviewIcon = (ImageView) convertView.findViewById(R.id.union_talk_item_review_iv);
            holder.scanCountLayout = (LinearLayout) convertView.findViewById(R.id.scan_count_ll);
            holder.scanCountView = (TextView) convertView.findViewById(R.id.scan_count_tv);
            holder.reviewCountView = (TextView) convertView.findViewById(R.id.union_talk_item_review_num_tv);
            holder.praiseIcon = (ImageView) convertView.findViewById(R.id.union_talk_item_praise_iv);
            holder.praiseCountView = (TextView) convertView.findViewById(R.id.union_talk_item_praise_num_tv);
            holder.reviewView = (TextView) convertView.findViewById(R.id.union_talk_item_review_tv);
            holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.union_talk_item_praise_layout);
            holder.reviewLayout = (LinearLayout) convertView.findViewById(R.id.union_talk_item_review_layout);
            holder.productView = convertView.findViewById(R.id.union_topic_item_type_product_view);
            holder.productNameView = (TextView) convertView.findViewById(R.id.topic_type_product_name_tv);
            holder.productTypeView = (TextView) convertView.findViewById(R.id.topic_type_product_type_tv);
            holder.indicatorNameView = (TextView) convertView.findViewById(R.id.topic_type_product_indicator_name_tv);
            holder.sevenRateView = (TextView) convertView.findViewById(R.id.topic_type_product_seven_rate_tv);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        
        UnionTopicInfo topicInfo = topics.get(position);
        holder.nicknameView.setText(topicInfo.getNickname());
        holder.unionNameView.setText(topicInfo.getUnionName());
        // INVISIBLE rather than GONE keeps the union name's space in the row when it is empty.
        holder.unionNameView.setVisibility(TextUtils.isEmpty(topicInfo.getUnionName()) ? View.INVISIBLE : View.VISIBLE);
        holder.dateView.setText(topicInfo.getDate());
        holder.scanCountView.setText(String.valueOf(topicInfo.getHitNum()));
        // Set in both branches so a recycled row always reflects the current flag.
        if (scanCountVisible) {
            holder.scanCountLayout.setVisibility(View.VISIBLE);
        } else {
            holder.scanCountLayout.setVisibility(View.GONE);
        }
        holder.reviewCountView.setText(String.valueOf(topicInfo.getTopicReplyCount()));
        holder.praiseCountView.setText(String.valueOf(topicInfo.getTopicPraiseCount()));
        // Any nonzero value, negative ones included, counts as replied or praised here, whereas
        // the review list needs a value above zero.
        holder.reviewIcon.setImageResource(topicInfo.getIsReply() != 0 ? R.drawable.ic_review_selected : R.drawable.ic_review_normal);
        holder.praiseIcon.setImageResource(topicInfo.getIsPraise() != 0 ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal);
        // Shown only when the union position equals the string "1"; a null position hides it.
        holder.masterIcon.setVisibility(topicInfo.getUnionPos() != null && topicInfo.getUnionPos().equals("1") ? View.VISIBLE : View.GONE);
        
        // 我的友聊显示内容，交易动态显示标题
        if (tabType.equals(DynamicType.union_me.getValue())) {
            holder.reviewView.setText(topicContentSpans.get(position));
        } else if (tabType.equals(DynamicType.TradeDynamic.getValue())) {
            // For any other tabType neither branch runs and reviewView's text is left unchanged.
            holder.reviewView.setText(topicTitleSpans.get(position));
        }
        
        // The avatar view's tag is compared with the topic's header image, and the load is skipped
        // when they match.
        if (holder.avatarView.getTag() == null || !holder.avatarView.getTag().equals(topicInfo.getHeaderimg())) {
            bitmapUtils.display(holder.avatarView, topicInfo.getHeaderimg());
        }
        
        // 基金引用
        if (!ProductParam.PRODUCT_TYPE.getValue().equals(topicInfo.getQuoteType())) {
            // Comparing from the constant side means a null quote type just hides the card;
            // visibility is set in both branches so a recycled row never shows a previous topic's
            // card.
            holder.productView.setVisibility(View.GONE);
        } else {
            // 如果是基金类型，就解析引用的基金信息
            holder.productView.setVisibility(View.VISIBLE);
            // fastjson maps the quote's JSON onto TopicProductBriefInfo; the name line is filled
            // from the fund_name_with_code format with name then code, and the type line from
            // fund_type_prompt.
            TopicProductBriefInfo model = JSON.parseObject(topicInfo.getQuoteContent(), TopicProductBriefInfo.class);
            holder.productNameView.setText(String.format(context.getString(R.string.fund_name_with_code), model.getFundName(), model.getFundCode()));
            holder.productTypeView.setText(String.format(context.getString(R.string.fund_type_prompt), model.getType()));
            holder.indicatorNameView.setText(model.getDataName());
            holder.sevenRateView.setText(model.getData());
            StringUtils.getRoseFallColor(context, holder.sevenRateView);
            StringUtils.getRoseFallColor(context, holder.sevenRateView);
            // The listener is set only in this branch; a card hidden with GONE keeps any earlier
            // listener but receives no taps.
            holder.productView.setOnClickListener(new ProductClickListener(this, model));
        }
        
        // click events
        holder.praiseLayout.setOnClickListener(new TopicPraiseListener(this, topicInfo, holder));
        
        // These person-page clicks, like the praise listener above, are replaced on each bind so a
        // recycled row acts on the topic it now shows; nickname and avatar open the same page.
        ViewUtils.setClickToPersonPage(context, topicInfo.getCustomerNo(), CommunitySection.UNION_SQUARE.getValue(), holder.nicknameView);
        ViewUtils.setClickToPersonPage(context, topicInfo.getCustomerNo(), CommunitySection.UNION_SQUARE.getValue(), holder.avatarView);
        
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Spans are rebuilt before the base call, so the redraw that follows sees spans matching
        // the current topics.
        buildSpans();
        super.notifyDataSetChanged();
    }

}

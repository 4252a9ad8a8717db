/*
 * Caches the views of one union_talk_list_item row for TopicListAdapter, including the fund card's
 * name, type, indicator and rate views. The adapter stores it as the row's tag and rebinds it on
 * each getView, and TopicPraiseListener updates praiseIcon and praiseCountView through it.
 */
package com.privanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewHolder
 */
class TopicViewHolder {
    ImageView avatarView;
    TextView nicknameView;
    TextView unionNameView;
    TextView dateView;
    ImageView reviewIcon;
    LinearLayout scanCountLayout;
    TextView scanCountView;
    TextView reviewCountView;
    ImageView praiseIcon;
    TextView praiseCountView;
    TextView reviewView;
    LinearLayout praiseLayout;
    LinearLayout reviewLayout;
    View productView;
    TextView productNameView;
    TextView productTypeView;
    TextView indicatorNameView;
    TextView sevenRateView;
    ImageView masterIcon;
    
    final TopicListAdapter adapter;
    
    TopicViewHolder(TopicListAdapter adapter) {
        this.adapter = adapter;
    }
}

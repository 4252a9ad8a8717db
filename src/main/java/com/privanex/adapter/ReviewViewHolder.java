/*
 * Caches the views of one union_talk_list_item row for ReviewListAdapter, which stores it as the
 * row's tag and rebinds it on each getView. ReviewPraiseListener and ReviewPraiseCallback update
 * praiseIcon and praiseCountView through it.
 */
package com.privanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewHolder
 */
class ReviewViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView unionNameView;
    TextView dateView;
    ImageView reviewIcon;
    TextView reviewCountView;
    ImageView praiseIcon;
    TextView praiseCountView;
    TextView reviewView;
    LinearLayout reviewLayout;
    LinearLayout praiseLayout;
    
    LinearLayout scanCountLayout;
    View productView;
    ImageView masterIcon;
    

    final ReviewListAdapter adapter;
    
    ReviewViewHolder(ReviewListAdapter adapter) {
        this.adapter = adapter;
    }
}

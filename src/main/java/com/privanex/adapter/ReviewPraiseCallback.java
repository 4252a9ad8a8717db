/*
 * Applies a praise toggle to a review: it flips the review's praise flag, moves its praise count
 * by one, and updates the row's count, icon and animation. ReviewPraiseListener creates it and
 * hands it to HttpUtils.sendPraiseData, so these changes happen only when that call invokes it.
 */
package com.privanex.adapter;

import android.view.animation.AnimationUtils;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.entity.ReviewInfo;

/** 点赞后的回调 */
class ReviewPraiseCallback implements ChoiceCallback {
    
    private final ReviewInfo review;
    private final ReviewViewHolder holder;
    final ReviewPraiseListener parent;
    
    ReviewPraiseCallback(ReviewPraiseListener parent, ReviewInfo review, ReviewViewHolder holder) {
        this.parent = parent;
        this.review = review;
        this.holder = holder;
    }
    
    @Override
    public void onClick(int position) {
        // The flag is read before it changes: 0 raises the count (5 becomes 6) and sets the flag
        // to 1; 1 lowers it (6 becomes 5) and sets the flag to 0.
        int count = review.getIsPraise();
        review.setPraiseCount((count % 2) == 1 ? review.getPraiseCount() - 1 : review.getPraiseCount() + 1);
        holder.praiseCountView.setText(String.valueOf(review.getPraiseCount()));
        review.setIsPraise((count + 1) % 2);
        holder.praiseIcon.setImageResource(review.getIsPraise() % 2 == 1 ? R.drawable.ic_praise_selected : R.drawable.ic_praise_normal);
        
        if (review.getIsPraise() % 2 == 1) {
            // The animation plays only when the review has just become praised.
            holder.praiseIcon.startAnimation(AnimationUtils.loadAnimation(parent.adapter.context, R.anim.praise_to_bigger_anim));
        }
    }
}

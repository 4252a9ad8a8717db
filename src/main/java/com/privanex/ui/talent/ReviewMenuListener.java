/*
 * Acts on the choice from a comment's long-press popup: 0 copies the selected comment's text to
 * the clipboard and confirms with a toast, 1 deletes it through the activity, and -1 sets the held
 * row's background to the red_light color. Other values do nothing.
 */
package com.privanex.ui.talent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;

class ReviewMenuListener implements ChoiceCallback {
    final ReviewLongClickListener reviewListener;
    private final View itemView;

    ReviewMenuListener(ReviewLongClickListener reviewLongClickListener, View backTvFinal) {
        reviewListener = reviewLongClickListener;
        itemView = backTvFinal;
    }

    @Override
    public void onClick(int position) {

        if (-1 == position) {
            itemView.setBackgroundColor(reviewListener.activity.mContext.getResources().getColor(R.color.red_light));
        } else if (position == 0) {
            ClipboardManager cmb = (ClipboardManager) reviewListener.activity.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // The comment comes from selectedCommentIndex, stored at the long press, not from
            // position, which here names a menu item.
            ClipData clip = ClipData.newPlainText("", reviewListener.activity.reviewEntity.getComment().get(reviewListener.activity.selectedCommentIndex).getContent());
            cmb.setPrimaryClip(clip);
            Toast.makeText(reviewListener.activity.mContext, reviewListener.activity.mContext.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
        } else if (1 == position) {
            reviewListener.activity.deleteComment();
        }
    }
}

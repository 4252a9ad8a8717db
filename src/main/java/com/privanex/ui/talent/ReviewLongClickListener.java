/*
 * Handles a long press on a comment row. It stores the row position as the activity's selected
 * comment and tints the row gray. When that position exists in the loaded comments, it opens a
 * popup at the comment text offering Copy, plus Delete if the comment's customer number equals the
 * logged-in user's id. The choice goes to ReviewMenuListener along with the tinted row, and
 * returning true consumes the press.
 */
package com.privanex.ui.talent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.common.DialogHelper;
import com.privanex.entity.ReviewInfo;
import com.privanex.util.TTObject;

class ReviewLongClickListener implements AdapterView.OnItemLongClickListener {
    final FansGroupTopicActivity activity;

    ReviewLongClickListener(FansGroupTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long itemId) {
        TextView tView = (TextView) view.findViewById(R.id.union_talk_item_review_tv);
        View backTView = view.findViewById(R.id.topic_review_list_item_ly);

        // Rows without the dedicated background view fall back to the text view's parent as the
        // view to tint.
        if (backTView == null) {
            backTView = (View) tView.getParent();
        }

        final View backTvFinal = backTView;
        String[] items = {activity.mContext.getString(R.string.copy)};

        activity.selectedCommentIndex = position;
        backTvFinal.setBackgroundColor(activity.mContext.getResources().getColor(R.color.gray_light));

        if (activity.reviewEntity != null && TTObject.isListUseful(activity.reviewEntity.getComment(), position)) {
            if (((ReviewInfo) activity.reviewEntity.getComment().get(position)).getCustomerNo().equals(activity.mApplication.getUserInfo().getUserID())) {
                items = new String[]{activity.mContext.getString(R.string.copy), activity.mContext.getString(R.string.delete)};
            }

            DialogHelper.showTalentPopupAtView(activity.mContext, items, activity.reviewEntity.getComment().get(position).getContent(), tView, new ReviewMenuListener(this, backTvFinal));
        }

        return true;
    }
}

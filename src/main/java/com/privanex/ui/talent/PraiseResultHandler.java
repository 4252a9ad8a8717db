/*
 * Applies a praise toggle result to the activity's topic. If it was not yet praised, it adds one
 * to the count, sets the flag and appends the returned entry; otherwise it clears the flag,
 * subtracts one and removes the first entry with the same customer number. It then rewrites the
 * count label, hides the praise row when no entries remain, and redraws the list.
 */
package com.privanex.ui.talent;

import android.view.View;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.PraiseInfo;

class PraiseResultHandler implements InfoCallback {
    final FansGroupTopicActivity activity;

    PraiseResultHandler(FansGroupTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleInfo(Object data) {
        PraiseInfo praiseInfo = (PraiseInfo) data;

        if (activity.topicInfo.getIsPraise() == 0) {
            activity.topicInfo.setPraiseCount(activity.topicInfo.getPraiseCount() + 1);
            activity.topicInfo.setIsPraise(1);
            activity.praiseEntity.getPraises().add(praiseInfo);
        } else {
            activity.topicInfo.setIsPraise(0);
            activity.topicInfo.setPraiseCount(activity.topicInfo.getPraiseCount() - 1);
            for (PraiseInfo praise : activity.praiseEntity.getPraises()) {
                if (praise.getCustomerNo().equals(praiseInfo.getCustomerNo())) {
                    activity.praiseEntity.getPraises().remove(praise);
                    // Leaving the loop right after the removal keeps the for-each from stepping on
                    // the changed list.
                    break;
                }
            }
        }

        activity.praiseCountTv.setText(String.valueOf(activity.topicInfo.getPraiseCount()));

        if (activity.praiseEntity.getPraises().size() == 0) {
            activity.praiseLayout.setVisibility(View.GONE);
        } else {
            activity.praiseLayout.setVisibility(View.VISIBLE);
        }

        activity.praiseAdapter.notifyDataSetChanged();
    }
}

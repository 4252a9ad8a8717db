/*
 * Handles a tap on a coupon in the usable list by returning that coupon to the calling activity
 * and closing it.
 */
package com.privanex.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.Serializable;

class CouponChildClickListener implements ExpandableListView.OnChildClickListener {
    final CouponsApplyFragment fragment;

    CouponChildClickListener(final CouponsApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Finds the selection mark by its position in the row, so the row's first child must be a
        // RelativeLayout whose first child is the mark ImageView.
        RelativeLayout layout = (RelativeLayout) ((LinearLayout) v).getChildAt(0);
        ImageView selectStateIv = (ImageView) layout.getChildAt(0);

        Intent intent = new Intent();
        // Only pass the coupon back if it was not already selected
        if (selectStateIv.getVisibility() != View.VISIBLE) {
            intent.putExtra("coupon", (Serializable) fragment.groupedCoupons.get(groupPosition).get(childPosition));
        }
        // RESULT_OK is returned either way; if the tapped coupon was already marked, the intent
        // carries no "coupon" extra.
        fragment.activity.setResult(Activity.RESULT_OK, intent);
        fragment.activity.finish();

        return false;
    }
}

/*
 * Returning true marks a group-header tap as handled, so ExpandableListView skips its default
 * expand/collapse and the groups stay as expanded after loading.
 */
package com.privanex.ui.person;

import android.view.View;
import android.widget.ExpandableListView;

class CouponGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CouponsApplyFragment fragment;

    CouponGroupClickListener(final CouponsApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;  //不执行该方法设置的事件
    }
}

/*
 * When a title is tapped, moves the pager to the same position, marks that title selected and
 * redraws the title adapter. The title index and the page index are used as one and the same
 * number.
 */
package com.privanex.ui.commodity;

import android.view.View;
import android.widget.AdapterView;

class HotInvestItemClickListener implements AdapterView.OnItemClickListener {
    final HotInvestActivity activity;


    HotInvestItemClickListener(HotInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 切换到对应页面
        activity.viewPager.setCurrentItem(position);
        // 显示选中gallery
        activity.titleAdapter.setSelectedIndex(position);
        activity.titleAdapter.notifyDataSetChanged();
    }
}

/*
 * Ignores the choice and reloads the trend data for the activity's current spanScope, passing true
 * to loadTrendData.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

// 走势数据为空时点击重新加载当前时间范围
class EmptyDataListener implements ChoiceCallback {
    final ProfitTrendActivity activity;

    EmptyDataListener(ProfitTrendActivity profitTrendActivity) {
        this.activity = profitTrendActivity;
    }

    @Override
    public void onClick(int choice) {
        activity.loadTrendData(activity.spanScope, true);
    }
}

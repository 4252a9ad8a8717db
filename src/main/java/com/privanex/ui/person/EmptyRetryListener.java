/*
 * Resets the activity's page to 1 before calling loadData(true), so the reload starts from the
 * first page.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

// 达人列表为空时点击重新加载
class EmptyRetryListener implements ChoiceCallback {
    final FantasticListActivity activity;

    EmptyRetryListener(FantasticListActivity fantasticListActivity) {
        this.activity = fantasticListActivity;
    }

    @Override
    public void onClick(int choice) {
        activity.page = 1;
        activity.loadData(true);
    }
}

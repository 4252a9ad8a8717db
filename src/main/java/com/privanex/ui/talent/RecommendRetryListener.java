/*
 * Retry action for the recommended list's empty view. It reloads at the current page without a
 * dialog and ignores the clicked position.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class RecommendRetryListener implements ChoiceCallback {
    final TalentListFragment fragment;

    RecommendRetryListener(TalentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        fragment.loadTalents(false);
    }
}

/*
 * Retry action for TalentListFragment2's empty view. It reloads the current page and sort without
 * a dialog and ignores the position.
 */
package com.privanex.ui.talent;

import com.privanex.common.ChoiceCallback;

class TalentListRetryListener implements ChoiceCallback {
    final TalentListFragment2 fragment;

    TalentListRetryListener(TalentListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        fragment.loadTalents(fragment.sortType, false);
    }
}

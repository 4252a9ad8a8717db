/*
 * Receives the assets-and-state result requested by PersonFragment, stores it on the application,
 * passes its total status to the fragment's info listener, then redraws the badge counts.
 */
package com.privanex.ui.person;

import com.privanex.common.callback.InfoCallback;
import com.privanex.entity.MyAssetsAndState;

class AssetsInfoHandler implements InfoCallback {
    final PersonFragment fragment;

    AssetsInfoHandler(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleInfo(Object info) {
        fragment.application.setAssetsAndState((MyAssetsAndState) info);
        fragment.infoListener.handleInfo(fragment.application.getAssetsAndState()
                .getTotalStatus());
        fragment.updateNumbers();
    }
}

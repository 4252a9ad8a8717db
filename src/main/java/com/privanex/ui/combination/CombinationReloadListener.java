/*
 * Reload callback for CombinationActivity: it first puts the list's empty view into the loading
 * state, then asks the list controller to load the data again with false.
 */
package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.LoadState;
import com.privanex.util.ViewUtils;

/**
 * @description  组合数据重新加载回调
 */
class CombinationReloadListener implements ChoiceCallback {

    final CombinationActivity outer;

    CombinationReloadListener(CombinationActivity _outer){
        outer = _outer;
    }

    @Override
    public void onClick(int requestCode) {
        ViewUtils.setEmptyViewState(outer.mContext, LoadState.loadingIn, outer.listController.emptyView, null);
        outer.listController.loadData(false);
    }
}

package com.privanex.ui.combination;

import com.privanex.common.ChoiceCallback;

/**
 * @description   组合项点击回调
 */
class CombinationItemClickListener implements ChoiceCallback {

    final CombinationActivity outer;

    CombinationItemClickListener(CombinationActivity _outer){
        outer = _outer;
    }

    @Override
    public void onClick(int index) {
        // index points into rateInfoList. It is ignored while the list is null or when
        // the index is past the end of the list.
        if (outer.rateInfoList != null && index < outer.rateInfoList.size()) {
            outer.showRateInfo(index);
        }
    }
}

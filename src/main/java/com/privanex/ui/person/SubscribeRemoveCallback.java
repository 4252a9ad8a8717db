/*
 * Callback from the subscribe operation request that drops the item at position from both
 * subscription lists and redraws the adapter.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

// 移除列表中某个元素的回调方法
class SubscribeRemoveCallback implements ChoiceCallback {
    final SubscribeOperateClickListener outer;
    private final int position;

    SubscribeRemoveCallback(SubscribeOperateClickListener subscribeOperateClickListener, int position) {
        this.outer = subscribeOperateClickListener;
        this.position = position;
    }

    @Override
    public void onClick(int choice) {
        // filteredList.remove(position) runs first and returns the removed item, which
        // subscribeList then removes by equals(); position must still point at the item that was
        // confirmed.
        outer.activity.subscribeList.remove(outer.activity.filteredList.remove(position));
        outer.activity.membersAdapter.notifyDataSetChanged();
    }
}

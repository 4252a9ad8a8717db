/*
 * Forwards the clicked position, unchanged, to ProductListActivity.selectGroup as the index of the
 * group to select.
 */
package com.privanex.ui.product;

import com.privanex.common.ChoiceCallback;

/**
 * 列表项点击监听器
 */
class ProductListItemClickListener implements ChoiceCallback {
    final ProductListActivity activity;

    ProductListItemClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.selectGroup(position);
    }
}

/*
 * Applies a chosen tab index to UnionListActivity's fields, then reloads the list from page 1.
 */
package com.privanex.ui.union;

import com.privanex.common.ChoiceCallback;

/**
 * 切换公会列表分类后，从第一页重新请求
 */
class UnionListTabClickListener implements ChoiceCallback {
	final UnionListActivity activity;

	UnionListTabClickListener(UnionListActivity unionListActivity) {
		activity = unionListActivity;
	}

	@Override
	public void onClick(int index) {
		activity.selectedIndex = index;
		activity.titleMiddleBtn.setText(activity.sortItems[index]);
		// The code comes from the enum constant at the same position as the sortItems label, so
		// both must keep one order; index 1 sends "02".
		activity.sortType = UnionListTabType.values()[index].code;
		activity.pageIndex = 1;
		activity.requestUnionList(true);
	}
}

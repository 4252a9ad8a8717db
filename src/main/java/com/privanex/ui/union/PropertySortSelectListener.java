/*
 * After a sort choice, stores the index on UnionPropertyActivity, shows the matching label on its
 * button and requests the fund data again.
 */
package com.privanex.ui.union;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;

/**
 * 
 * 内容：选择排序方式后刷新列表
 * 
 */
class PropertySortSelectListener implements ChoiceCallback {
	
	final UnionPropertyActivity activity;

	PropertySortSelectListener(UnionPropertyActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(int index) {
		activity.sortIndex = index;
		// The index must fall within the unionPropertyStructureSort array, or the lookup throws.
		activity.netValueButton.setText(activity.
				getResources().getStringArray(R.array.unionPropertyStructureSort)[index]);
		activity.requestFundInfo();
	}
}

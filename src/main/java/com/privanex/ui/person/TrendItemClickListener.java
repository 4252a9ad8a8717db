/*
 * Chart selection callback that shows the date and yield of the chosen trend point in the chart
 * header views, then applies setRoseFallColorWithPe to the value view.
 */
package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;
import com.privanex.util.StringUtils;
import com.privanex.util.TTObject;

class TrendItemClickListener implements ChoiceCallback {
	final PropertyMasterPositionsActivity activity;

	TrendItemClickListener(PropertyMasterPositionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int pos) {
		// Positions past the end return early; pos indexes profitTrendList, which buildDayList
		// sorted by date in place.
		if (pos >= activity.profitTrendList.size()) {
			return;
		}

		if (TTObject.isListUseful(activity.profitTrendList, pos)) {
			activity.chartDateTv.setText(StringUtils
					.dateToSpecialString1(activity.profitTrendList.get(pos)
							.getDate()));

			activity.chartValueTv.setText(activity.profitTrendList.get(pos)
					.getYield());

			StringUtils.setRoseFallColorWithPe(activity.mContext,
					activity.chartValueTv);
		}
	}
}

/*
 * Ignores every selection index, so Chart can call onClick without a null check.
 */
package com.privanex.widget.chart;

import com.privanex.common.ChoiceCallback;

class EmptyClickListener implements ChoiceCallback {
	final Chart chart;

	EmptyClickListener(Chart paramChart) {
		this.chart = paramChart;
	}

	@Override
	public void onClick(int paramInt) {
	}
}

/*
 * Copies each animation frame's integer value into the chart's animatedIndex, the row count
 * drawDataLines draws, and posts a redraw.
 */
package com.privanex.widget.chart;

import android.animation.ValueAnimator;

class ChartAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	final Chart chart;

	ChartAnimationListener(Chart paramChart) {
		this.chart = paramChart;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
		this.chart.animatedIndex = ((Integer) paramValueAnimator
				.getAnimatedValue()).intValue();
		this.chart.postInvalidate();
	}
}

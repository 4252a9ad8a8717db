/*
 * Scroll listener that fades the person page's nav bar in as the list header scrolls away: hidden
 * while row 0 is first visible, fully opaque from row 2 on, and partly transparent in between.
 */
package com.privanex.ui.person;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ListScrollListener implements OnScrollListener {
	final PersonPageActivity activity;

	ListScrollListener(PersonPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	// 隐藏头部作设置渐变
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// getChildAt(0) is null before any rows are laid out; skipping then avoids a
		// NullPointerException in the alpha math below.
		if (view.getChildAt(0) != null) {
			if (view.getFirstVisiblePosition() == 0) {
				activity.navLayout.setVisibility(View.GONE);
			} else {
				activity.navLayout.setVisibility(View.VISIBLE);
			}

			if (view.getFirstVisiblePosition() >= 2) {// 设置滑动渐变消失无效
				activity.navLayout.setAlpha(1f);
			} else {
				// Alpha is how far the first child has scrolled up divided by the header height;
				// e.g. a top of -150 with a 300px header gives 0.5. A header height of 0 gives
				// Infinity or NaN, not an exception, since this is float division.
				activity.navLayout.setAlpha(((float) Math.abs(view
						.getChildAt(0).getTop()))
						/ ((float) activity.headerView.getHeight()));
			}
		}
	}
}

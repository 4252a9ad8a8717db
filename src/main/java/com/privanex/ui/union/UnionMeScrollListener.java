/*
 * Hides UnionMeFragment's edit button while the list is dragged or flung and shows it again with a
 * fade-in once scrolling stops; UnionMeFragment registers it only for union leaders.
 */
package com.privanex.ui.union;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.privanex.R;

/**
 * 
 * 内容：滑动时隐藏编辑按钮，停止时显示
 * 
 */
class UnionMeScrollListener implements OnScrollListener {
	
	final UnionMeFragment fragment;

	UnionMeScrollListener(UnionMeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Scroll positions are not needed here; only changes of scroll state move the button.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			fragment.editButton.setVisibility(View.GONE);
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			fragment.editButton.setVisibility(View.VISIBLE);
			fragment.editButton.startAnimation(AnimationUtils.loadAnimation(
					fragment.activity, R.anim.image_show_alpha_anim));
			break;
		}
	}
}

/*
 * Lets the ScrollView's first child be dragged past the top or bottom edge and springs it back on
 * release. At an edge, each move shifts the child's layout by half the finger travel and saves its
 * original bounds once in originalRect. On ACTION_UP, a non-empty rect triggers resetLayout, which
 * animates the child, lays it out at the saved bounds and clears the rect.
 */
package com.privanex.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {

	private View contentView;

	private Rect originalRect = new Rect();

	private boolean isDragging = false;

	private float lastY;

	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 重置layout
	 */
	public void resetLayout() {
		TranslateAnimation anim = new TranslateAnimation(0, 0,
				contentView.getTop(), originalRect.top);
		anim.setDuration(200);
		contentView.startAnimation(anim);
		contentView.layout(originalRect.left, originalRect.top,
				originalRect.right, originalRect.bottom);
		// Emptying the rect makes isOffset false and lets the next edge drag record fresh bounds.
		originalRect.setEmpty();
	}

	/**
	 * 处理手势变化
	 */
	public void handleTouchEvent(MotionEvent ev) {
		int fairBy = 0;
		float cur;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			cur = lastY;
			lastY = ev.getY();
			// The delta is positive when the finger moves up. Moving from 300 to 280 gives 20, and
			// the child moves up 10 px because the shift is halved with integer division.
			fairBy = (int) (cur - lastY);
			if (!isDragging) {
				// The first move of a gesture still has a stale lastY, so its delta is discarded.
				fairBy = 0;
			}
			if (isAtScrollEdge()) {
				if (originalRect.isEmpty()) {
					originalRect.set(contentView.getLeft(), contentView.getTop(),
							contentView.getRight(), contentView.getBottom());
				}

				contentView.layout(contentView.getLeft(), contentView.getTop()
						- (fairBy / 2), contentView.getRight(),
						contentView.getBottom() - (fairBy / 2));
			}

			isDragging = true;
			break;
		case MotionEvent.ACTION_UP:
			if (isOffset()) {
				resetLayout();
			}
			isDragging = false;
			break;
		}
	}

	/**
	 * 判断是否偏移了layout
	 * 
	 * @return true表示offset了layout,false表示没有偏移
	 */
	public boolean isOffset() {
		return !originalRect.isEmpty();
	}

	/**
	 * 判断是否滑动到了顶部或者底部
	 * 
	 * @return true表示滑动到了顶部或者是底部
	 */
	public boolean isAtScrollEdge() {
		// The view counts as at an edge when scrollY is 0 or equals the content height minus the
		// view height.
		int height = contentView.getMeasuredHeight() - getHeight();
		if (getScrollY() == 0 || getScrollY() == height)
			return true;
		return false;
	}

	@Override
	protected void onFinishInflate() {
		if (this.getChildCount() > 0) {
			this.contentView = this.getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		 // The bounce handling runs first, and the super call afterwards keeps normal scrolling.
		 if (contentView != null) {
		 handleTouchEvent(ev);
		 }
		return super.onTouchEvent(ev);
	}
}

/*
 * Lets the first child of this ScrollView be pulled past the top or bottom at half the finger
 * distance, then slides it back on release. onFinishInflate captures the child, and onLayout
 * records its resting bounds in originalRect. dispatchTouchEvent offsets the child from those
 * bounds and restores it to them, and it still passes every event on to ScrollView.
 */
package com.privanex.widget.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {
	private View contentView;
	private Rect originalRect = new Rect();
	private float downY;
	private boolean wasAtTop = false;
	private boolean wasAtBottom = false;
	private boolean moved = false;

	public ReboundScrollView(Context context) {
		super(context);
	}

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean isAtTop() {
		// This is also true when the content is shorter than the viewport; isAtBottom then holds
		// too, so such content can be pulled either way.
		return getScrollY() == 0 || contentView.getHeight() < getScrollY() + getHeight();
	}

	private boolean isAtBottom() {
		return contentView.getHeight() <= getScrollY() + getHeight();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			wasAtTop = isAtTop();
			wasAtBottom = isAtBottom();
			downY = ev.getY();
			break;

		case MotionEvent.ACTION_UP:
			if (moved) {
				// The child animates back over 300 ms, while layout puts it at its recorded bounds
				// immediately.
				TranslateAnimation animation = new TranslateAnimation(0, 0,
						contentView.getTop(), originalRect.top);
				animation.setDuration(300);// 设置动画时间
				contentView.startAnimation(animation);
				contentView.layout(originalRect.left, originalRect.top,
						originalRect.right, originalRect.bottom);
				wasAtTop = false;
				wasAtBottom = false;
				moved = false;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (wasAtTop || wasAtBottom) {
				int deltaY = (int) (ev.getY() - downY);
				// The content moves down only when the drag began at the top, up only when it
				// began at the bottom, and either way when both held.
				boolean shouldMove = (wasAtTop && deltaY > 0) || (wasAtBottom && deltaY < 0) || (wasAtBottom && wasAtTop);

				if (shouldMove) {
					// A 120 px drag shifts the child by 60 px.
					int offset = (int) (deltaY * 0.5f);
					contentView.layout(originalRect.left, originalRect.top + offset, originalRect.right, originalRect.bottom + offset);
					moved = true;
				}
			} else {
				// Away from an edge, the anchor follows the finger, so the offset counts only from
				// where an edge was reached.
				downY = ev.getY();
				wasAtTop = isAtTop();
				wasAtBottom = isAtBottom();
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (contentView != null) {
			originalRect.set(contentView.getLeft(), contentView.getTop(),
					contentView.getRight(), contentView.getBottom());
		}
	}
}

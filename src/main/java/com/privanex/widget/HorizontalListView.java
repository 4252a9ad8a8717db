/*
 * Lays out adapter items left to right and scrolls them sideways, keeping views only for items
 * that cross the visible width. All movement goes through nextX: flings and drags change it or the
 * Scroller, then request layout. onLayout clamps nextX to 0..maxX, takes the shift dx = currentX -
 * nextX, drops views that left the screen, fills gaps from the adapter, places every child and
 * stores nextX as currentX. Dropped views wait in removedViewQueue and go back to the adapter as
 * convertView.
 */
package com.privanex.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向滚动的列表：只为可见的项创建视图，滑出的视图回收再用；点击、长按经 HorizontalGestureListener 分发
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter adapter;
	/** 可见的第一项的前一项的位置 */
	int leftViewIndex = -1;
	/**
	 * Adapter position of the next item to add on the right, one past the last child.
	 */
	private int rightViewIndex = 0;
	private int currentX;
	private int nextX;
	/**
	 * The largest scroll offset. It stays unknown until the last adapter item has been laid out,
	 * so scrolling right has no bound before that.
	 */
	private int maxX = Integer.MAX_VALUE;
	private int displayOffset = 0;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	/**
	 * Holds views removed from either end; they are reused without regard to item type.
	 */
	private Queue<View> removedViewQueue = new LinkedList<View>();
	OnItemSelectedListener onItemSelectedListener;
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;
	boolean dataChanged = false;
	private DataSetObserver dataObserver = new HorizontalDataObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private synchronized void initView() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		scroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(), new HorizontalGestureListener(this));
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		reset();
	}

	/**
	 * Sends the scroll state back to the start and drops all children before the next layout pass.
	 */
	synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	/**
	 * 滚动到该项（以第一个可见项的宽度估算位置）
	 */
	@Override
	public void setSelection(int position) {
		// Assumes every item is as wide as the current first child, so position 5 with 100 px
		// items scrolls to 500. With no children the target is 0.
		int itemWidth = getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0;
		scrollTo(position * itemWidth);
	}

	private synchronized void scrollTo(int x) {
		// Animates from the current nextX to x; onLayout reads the scroller's position on each
		// pass.
		scroller.startScroll(nextX, 0, x - nextX, 0);
		requestLayout();
	}

	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		// The true argument skips the layout request, since this runs inside onLayout.
		addViewInLayout(child, viewPos, params, true);
		// Children are measured no larger than this view.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// After a data change all children are rebuilt from item 0. Setting nextX to the old
		// offset after initView zeroed currentX makes this pass shift the new children back by
		// that amount.
		if (dataChanged) {
			int oldCurrentX = currentX;
			initView();
			removeAllViewsInLayout();
			nextX = oldCurrentX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		// Clamping here also stops a fling that reached either end.
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		// A negative dx moves the content left: going from currentX 100 to nextX 130 gives dx =
		// -30.
		int dx = currentX - nextX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = nextX;
		// While the scroller still runs, another pass is queued so the animation advances frame by
		// frame.
		if (!scroller.isFinished()) {
			post(new LayoutRequestRunnable(this));
		}
	}

	private void fillList(int dx) {
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		fillListRight(edge, dx);
		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, int dx) {
		// Appends items while the shifted right edge is still short of the view width, or until
		// the adapter runs out.
		while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			View child = adapter.getView(rightViewIndex, removedViewQueue.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (rightViewIndex == adapter.getCount() - 1) {
				// The content end in scroll coordinates is currentX + rightEdge. With currentX 0,
				// rightEdge 800 and width 480, maxX becomes 320. Content narrower than the view
				// gives 0.
				maxX = Math.max(currentX + rightEdge - getWidth(), 0);
			}
			rightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, int dx) {
		// leftViewIndex is the item just before the first child, so the loop ends once it falls
		// below 0.
		while (leftEdge + dx > 0 && leftViewIndex >= 0) {
			View child = adapter.getView(leftViewIndex, removedViewQueue.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			leftViewIndex--;
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		// A child whose right edge would be at or left of 0 after the shift is recycled, and
		// displayOffset moves past its width.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			removedViewQueue.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removedViewQueue.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			// displayOffset is the unshifted left edge of the first child, so adding dx gives its
			// new place; the rest follow edge to edge.
			displayOffset += dx;
			int left = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children see the event first and the gesture detector always sees it too; the event
		// counts as handled if either one handles it.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= gestureDetector.onTouchEvent(ev);
		return handled;
	}

	/**
	 * These package-visible handlers only change the scroller or nextX and request layout; the
	 * views themselves move in onLayout.
	 */
	boolean handleDown(MotionEvent e) {
		scroller.forceFinished(true);
		return true;
	}

	boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			// Velocity is negated because a swipe to the left, with negative velocityX, must raise
			// the offset; the fling is bounded by 0 and maxX.
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		synchronized (this) {
			// distanceX is positive when the finger moves left, which scrolls further right.
			nextX += (int) distanceX;
		}
		requestLayout();
		return true;
	}
}

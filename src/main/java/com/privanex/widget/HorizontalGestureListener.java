/*
 * Turns gestures detected on a HorizontalListView into list behavior. Down, scroll and fling go
 * back to the list's own handlers, while taps and long presses are matched to a child view and
 * reported to the item listeners. A child at index i is reported as adapter position leftViewIndex
 * + 1 + i, so with leftViewIndex 4 the third child (i = 2) is position 7.
 */
package com.privanex.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView list;

    HorizontalGestureListener(HorizontalListView list) {
        this.list = list;
    }

    /**
     * 判断触摸点是否在子视图中
     */
    private boolean isTouchInsideView(final MotionEvent e, final View child) {
        // The child bounds and the event's raw coordinates are both in screen space, so no offset
        // for the list's own position is needed.
        final Rect imageBounds = new Rect();
        /**
         * 获取view在屏幕中绝对位置
         */
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        int left = location[0]; // 得到view的左边的值
        int right = left + child.getWidth(); // 得到view的右边的值
        int top = location[1]; // 得到view的和top值。
        int bottom = top + child.getHeight(); // 得到view的bottom值
        imageBounds.set(left, top, right, bottom);

        return imageBounds.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return list.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return list.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = list.getChildAt(i);

            // 判断那个项被点击了
            if (isTouchInsideView(e, child)) {

                if (list.onItemLongClickListener != null)
                    list.onItemLongClickListener.onItemLongClick(list, child, list.leftViewIndex + 1 + i, list.adapter.getItemId(i + (list.leftViewIndex + 1)));
                // Only the first child containing the press is reported; a press outside every
                // child reports nothing.
                break;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return list.handleScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        int childCount = list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = list.getChildAt(i);
            // 判断那个项被点击了
            if (isTouchInsideView(e, child)) {
                // The click listener is called before the selection listener, and each is called
                // only when set.
                if (list.onItemClickListener != null) {
                    list.onItemClickListener.onItemClick(list, child, list.leftViewIndex + 1 + i, list.adapter.getItemId(list.leftViewIndex + 1 + i));
                }
                if (list.onItemSelectedListener != null) {
                    list.onItemSelectedListener.onItemSelected(list, child, list.leftViewIndex + 1 + i, list.adapter.getItemId(list.leftViewIndex + 1 + i));
                }
                break;
            }
        }
        // The tap is always reported as handled, even when it hit no child.
        return true;
    }
}

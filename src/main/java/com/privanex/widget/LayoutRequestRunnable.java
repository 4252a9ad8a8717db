/*
 * Wraps a layout request on a HorizontalListView in a Runnable so it can be posted and run later.
 */
package com.privanex.widget;

/**
 * 布局处理任务
 */
class LayoutRequestRunnable implements Runnable {
    final HorizontalListView list;

    LayoutRequestRunnable(HorizontalListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.requestLayout();
    }
}

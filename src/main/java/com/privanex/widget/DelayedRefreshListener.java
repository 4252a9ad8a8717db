/*
 * Answers a layout request by posting a RefreshRunnable to the owner's queue, so the range
 * callback runs after the current pass instead of inside it.
 */
package com.privanex.widget;

import com.dorvevan.emotion.keyboard.view.LayoutRequestListener;

/**
 * 回调时投递刷新任务
 */
class DelayedRefreshListener implements LayoutRequestListener {
    final EmoticonsKeyBoardBar owner;

    DelayedRefreshListener(EmoticonsKeyBoardBar owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutRequested() {
        this.owner.post(new RefreshRunnable(this));
    }
}

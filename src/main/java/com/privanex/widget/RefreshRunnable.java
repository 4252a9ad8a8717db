/*
 * Posted by a DelayedRefreshListener, it reaches through that listener to the keyboard bar and
 * reports the current keyboard state with -1 as position, when a listener is set.
 */
package com.privanex.widget;

class RefreshRunnable implements Runnable {
    final DelayedRefreshListener owner;

    RefreshRunnable(DelayedRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.actionListener != null) {
            owner.owner.actionListener.onRangeSelected(owner.owner.keyboardState, -1);
        }
    }
}

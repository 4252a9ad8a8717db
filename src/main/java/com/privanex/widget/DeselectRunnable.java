/*
 * Runnable that reports the owner's current keyboard state to its action listener with -1 in place
 * of a position, and does nothing when no listener is set.
 */
package com.privanex.widget;

class DeselectRunnable implements Runnable {
    final EmoticonsKeyBoardBar owner;

    DeselectRunnable(EmoticonsKeyBoardBar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.actionListener != null) {
            owner.actionListener.onRangeSelected(owner.keyboardState, -1);
        }
    }
}

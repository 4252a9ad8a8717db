/*
 * Runnable that reports the owner's current keyboard state to its action listener with -1 as
 * position, and skips the call when no listener is set.
 */
package com.privanex.widget;

class SelectNoneRunnable implements Runnable {
    final EmoticonsKeyBoardBar owner;

    SelectNoneRunnable(EmoticonsKeyBoardBar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.actionListener != null) {
            owner.actionListener.onRangeSelected(owner.keyboardState, -1);
        }
    }
}

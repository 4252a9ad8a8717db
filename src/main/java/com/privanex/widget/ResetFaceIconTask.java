/*
 * Restores the owner's face button to its normal icon, then reports the current keyboard state
 * together with the position captured at construction.
 */
package com.privanex.widget;

import com.privanex.R;

/**
 * 恢复笑脸图标任务
 */
class ResetFaceIconTask implements Runnable {
    final EmoticonsKeyBoardBar owner;
    private final int position;

    ResetFaceIconTask(EmoticonsKeyBoardBar owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.faceButton.setImageResource(R.drawable.icon_face_nomal);
        // The icon is reset even when no action listener is set.
        if (owner.actionListener != null) {
            owner.actionListener.onRangeSelected(owner.keyboardState, position);
        }
    }
}

package com.dorvevan.emotion.keyboard.view;

/**
 * Stand-in for the emoticon keyboard library's soft keyboard listener (com.dorvevan.emotion.keyboard):
 * the soft keyboard came up, went away or changed its height (heights in pixels).
 */
public interface SoftKeyboardListener {
    void onSoftKeyboardPop(int height);

    void onSoftKeyboardClose(int height);

    void onSoftKeyboardHeightChanged(int height);
}

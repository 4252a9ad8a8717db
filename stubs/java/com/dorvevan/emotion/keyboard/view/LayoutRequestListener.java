package com.dorvevan.emotion.keyboard.view;

/**
 * Stand-in for the emoticon keyboard library's layout listener (com.dorvevan.emotion.keyboard):
 * the view asks its owner for a refresh after a layout change.
 */
public interface LayoutRequestListener {
    void onLayoutRequested();
}

package com.dorvevan.emotion.keyboard.view;

/**
 * Stand-in for the emoticon keyboard library's page listener (com.dorvevan.emotion.keyboard):
 * a page of the emoticon tool bar was chosen.
 */
public interface PageChangeListener {
    void onPageSelected(int index);
}

package com.dorvevan.emotion.keyboard.view;

/**
 * Stand-in for the emoticon keyboard library's indicator listener (com.dorvevan.emotion.keyboard):
 * page and indicator changes of the emoticon pages.
 */
public interface IndicatorChangeListener {
    void onPageSelected(int pageIndex);

    void onPageSelectedAt(int pageIndex, int position);

    void onIndicatorCountChanged(int count);

    void onIndicatorSelected(int index);
}

/*
 * Forwards each indicator event from the emotion keyboard to the owner's indicator view. This
 * covers page selection, movement to a position within a page, a new indicator count, and
 * selection of one indicator.
 */
package com.privanex.widget;

import com.dorvevan.emotion.keyboard.view.IndicatorChangeListener;

/**
 * 指示器变化监听器
 */
class IndicatorListener implements IndicatorChangeListener {
    final EmoticonsKeyBoardBar owner;

    IndicatorListener(EmoticonsKeyBoardBar owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int pageIndex) {
        owner.indicatorView.selectPage(pageIndex);
    }

    @Override
    public void onPageSelectedAt(int pageIndex, int position) {
        owner.indicatorView.movePage(pageIndex, position);
    }

    @Override
    public void onIndicatorCountChanged(int count) {
        owner.indicatorView.setIndicatorCount(count);
    }

    @Override
    public void onIndicatorSelected(int index) {
        owner.indicatorView.selectIndicator(index);
    }
}

/*
 * Passes each page selection from the emotion keyboard straight to the owner's page view, keeping
 * its selected page in step with the index.
 */
package com.privanex.widget;

import com.dorvevan.emotion.keyboard.view.PageChangeListener;

/**
 * 分页：页面选中变化监听器
 */
class PageSelectListener implements PageChangeListener {
    final EmoticonsKeyBoardBar owner;

    PageSelectListener(EmoticonsKeyBoardBar owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int index) {
        owner.pageView.setPageSelect(index);
    }
}

package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class MySubscribeFilterSelectListener implements ChoiceCallback {
    final MySubscribeActivity owner;

    MySubscribeFilterSelectListener(MySubscribeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int which) {
        owner.subscribeType = which;
        owner.pageIndex = 1;
        owner.loadContent(true);
        // which must be a valid index into tabTitles, or this line throws after the load has
        // already started.
        owner.categoryButton.setText(owner.tabTitles[owner.subscribeType]);
    }
}

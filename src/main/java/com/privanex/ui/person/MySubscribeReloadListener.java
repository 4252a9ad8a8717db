package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class MySubscribeReloadListener implements ChoiceCallback {
    final MySubscribeActivity owner;

    MySubscribeReloadListener(MySubscribeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int which) {
        // Reloads whatever choice was made, without changing pageIndex.
        owner.loadContent(false);
    }
}

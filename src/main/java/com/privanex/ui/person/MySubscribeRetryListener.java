package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

class MySubscribeRetryListener implements ChoiceCallback {
    final MySubscribeActivity owner;

    MySubscribeRetryListener(MySubscribeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int which) {
        // Retries with the current pageIndex and subscribeType. The choice is ignored.
        owner.loadContent(false);
    }
}

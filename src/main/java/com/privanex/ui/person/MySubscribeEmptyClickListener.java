package com.privanex.ui.person;

import com.privanex.common.ChoiceCallback;

/**
 * Every choice is ignored, so taps do not trigger a load.
 */
class MySubscribeEmptyClickListener implements ChoiceCallback {
    final MySubscribeActivity owner;

    MySubscribeEmptyClickListener(MySubscribeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int which) {
        // 不响应屏幕点击监听
    }
}

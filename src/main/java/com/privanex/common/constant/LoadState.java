/*
 * Loading states, each given an int code from 1 to 5 in declaration order.
 */
package com.privanex.common.constant;

/**
 * 加载的状态
 */
public enum LoadState {

    loadingIn(1),
    loadFailed(2),
    netFailed(3),
    emptyData(4),
    loaded(5);

    private int code;

    private LoadState(int code) {
        this.code = code;
    }

}

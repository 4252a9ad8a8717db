package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's InitListener (com.iflytek.cloud): the recognizer is ready (code 0) or not.
 */
public interface InitListener {
    void onInit(int code);
}

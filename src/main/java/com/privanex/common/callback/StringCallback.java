/*
 * Hands a single String result to a listener through its one onResult method.
 */
package com.privanex.common.callback;

public interface StringCallback {
    void onResult(String result);
}

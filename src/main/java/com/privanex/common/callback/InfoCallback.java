/*
 * Passes one arbitrary object to a listener through its single handleInfo method.
 */
package com.privanex.common.callback;

public interface InfoCallback {
    void handleInfo(Object info);
}

/*
 * Payment methods, each mapped to an int code from 1 through 4 that getValue returns.
 */
package com.privanex.common.constant;

public enum PayWay {
    PayWayTransfer(1),
    PayWayRemittance(2),
    PayWayChamberlainStyle(3),
    PayWayCollection(4);

    private int value;

    PayWay(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

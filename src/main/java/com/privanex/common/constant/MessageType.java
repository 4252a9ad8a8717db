/*
 * Message kinds with int codes: Activities is 1 and Message is 2, read through getValue.
 */
package com.privanex.common.constant;

public enum MessageType {
    Activities(1),
    Message(2);

    private int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

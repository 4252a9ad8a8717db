/*
 * Verification scenes as string codes 0, 1, 2, 4 and 5, returned by getValue; no constant uses 3.
 */
package com.privanex.common.constant;

/**
 * VerificationScene类型
 */
public enum VerificationScene {

    registerUser("0"),openAccount("1"),findPassword("2"),
    createTradePassword("4"), findTradePassword("5");

    private String value;

    VerificationScene(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}

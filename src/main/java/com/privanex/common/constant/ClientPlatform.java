/*
 * Client platform codes as strings: 2 for an Android phone and 4 for the PAD variant.
 */
package com.privanex.common.constant;

/**
 * 客户端平台
 */
public enum ClientPlatform {
    androidPhone("2"), androidPAD("4");
    private String value;

    ClientPlatform(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}

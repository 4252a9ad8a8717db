/*
 * A single product parameter key, PRODUCT_TYPE, whose getValue returns the string 1.
 */
package com.privanex.common.constant;

public enum ProductParam {
    PRODUCT_TYPE("1");

    private String value;

    ProductParam(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Time spans as one-letter codes; getValue gives M, Q, H or Y, running from month to year.
 */
package com.privanex.common.constant;

/**
 * Period
 */
public enum Period {
    //M:1月;Q:3个月;H:6个月;Y:1年
    Month("M"),Season("Q"), HalfYear("H"), Year("Y");
    private String value;

    Period(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}

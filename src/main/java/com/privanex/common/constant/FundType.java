/*
 * Fund categories mapped to single-digit string codes 0 to 6, in declaration order, returned by
 * getValue.
 */
package com.privanex.common.constant;

/**
 * 基金类型
 */
public enum FundType {
    Stock("0"),
    Bond("1"),
    Currency("2"),
    Mixed("3"),
    SpecialAccount("4"),
    Index("5"),
    QDII("6");


    private String value;

    FundType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}

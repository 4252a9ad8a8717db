/*
 * Union statistic kinds mapped to two-digit string codes 01 through 05, returned by getValue.
 */
package com.privanex.common.constant;

public enum UnionStatistic {
    UNION_CREATED("01"),
    TOTAL_PROPERTY("02"),
    TOTAL_PERSON("03"),
    UNION_LEVEL("04"),
    NORMAL_CONTENT("05");

    private String value;

    UnionStatistic(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Fund transaction kinds mapped to two-digit string codes, for example subscribe is 20, buy is 22
 * and sell is 24.
 */
package com.privanex.common.constant;

/**
 * TransactionType
 */
public enum TransactionType {

    subscribe("20"), buy("22"),
    sell("24"), scheduledToVote("39"),
    transformation("36"), dividends("29");

    private String value;

    TransactionType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}

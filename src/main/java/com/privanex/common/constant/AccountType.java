/*
 * Account kinds, each mapped to a fixed int code that getValue returns.
 */
package com.privanex.common.constant;

public enum AccountType {
    AccountTypeOwn(1),//本人
    AccountTypeCapitalAccount(2),//资金账号
    AccountTypeCustomerNo(3);//客户号

    private int value;

    AccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

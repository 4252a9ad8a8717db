/*
 * Lists three password operations, each carrying an int code from 0 to 2 through getValue.
 */
package com.privanex.ui.welcome;

/** 密码操作类型 */
public enum PasswordType {
    find_login_password(0), find_trade_password(1), create_trade_password(2);

    private int value;

    private PasswordType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Holds a code, keyGroup and value triple as Strings, with the same three fields as CodeGroup but
 * only the default constructor, so it is filled through its setters alone.
 */
package com.privanex.entity;

public class BankKey {
    private String code;
    private String keyGroup;
    private String value;

    public String getCode() {
        return code;
    }

    public String getKeyGroup() {
        return keyGroup;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setKeyGroup(String keyGroup) {
        this.keyGroup = keyGroup;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Holds a code, keyGroup and value triple as Strings, built either empty, with all three null, or
 * from all three at once.
 */
package com.privanex.entity;

public class CodeGroup {
    private String code;
    private String keyGroup;
    private String value;

    public CodeGroup() {
    }

    /**
     * Parameters come in keyGroup, value, code order, not field order: new CodeGroup("g", "v",
     * "c") gives getCode() "c" and getKeyGroup() "g".
     */
    public CodeGroup(String keyGroup, String value, String code) {
        this.keyGroup = keyGroup;
        this.value = value;
        this.code = code;
    }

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

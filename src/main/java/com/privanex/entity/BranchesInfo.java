/*
 * Pairs a bankName with a provscityName, both plain Strings stored by their setters as given, so
 * either may be null.
 */
package com.privanex.entity;

public class BranchesInfo {
    private String bankName;
    private String provscityName;

    public String getBankName() {
        return bankName;
    }

    public String getProvscityName() {
        return provscityName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setProvscityName(String provscityName) {
        this.provscityName = provscityName;
    }
}

/*
 * Serializable holder for one bank entry, with seven String fields behind plain getters and
 * setters, so it can be passed wherever a Serializable is required.
 */
package com.privanex.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or renaming a field changes it, and copies serialized before the change then fail to
 * deserialize.
 */
public class BankInfo  implements Serializable {
    private String  bankIcon;
    /**
     * The limit and amount fields are Strings, so callers must parse them before comparing; a null
     * or non-numeric value is stored unchecked.
     */
    private String  bankLimit;
    private String  bankMaxLimit;
    private String  bankName;
    private String  code;
    private String h5_bankLimit;
    private String  maxAmount;

    public String getBankIcon() {
        return bankIcon;
    }

    public String getBankLimit() {
        return bankLimit;
    }

    public String getBankMaxLimit() {
        return bankMaxLimit;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCode() {
        return code;
    }

    public String getH5_bankLimit() {
        return h5_bankLimit;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public void setBankLimit(String bankLimit) {
        this.bankLimit = bankLimit;
    }

    public void setBankMaxLimit(String bankMaxLimit) {
        this.bankMaxLimit = bankMaxLimit;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setH5_bankLimit(String h5_bankLimit) {
        this.h5_bankLimit = h5_bankLimit;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }
}

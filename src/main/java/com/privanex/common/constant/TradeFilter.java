/*
 * Trade filters as string codes; all is 0, and the rest are four digits such as 0101 and 0102.
 */
package com.privanex.common.constant;

public enum TradeFilter {
    all("0"), combRecharge("0101"),
    combWithdraw("0102"), prodApply("0201"),
    prodRedemption("0202"), couplePurchase("0301"),
    coupleRedemp("0302");

    private String value;

    TradeFilter(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

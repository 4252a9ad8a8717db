/*
 * Banner categories, each carrying a one-digit string code from 1 to 5 that getValue returns.
 */
package com.privanex.common.constant;

public enum BannerType {
    openAppBanner("1"), combinationBanner("2"),
    productBanner("3"), talentBanner("4"),personBanner("5");
    private String value;

    BannerType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

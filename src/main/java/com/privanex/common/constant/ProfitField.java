/*
 * Profit and state fields mapped to field-name strings returned by getValue; the names often
 * differ from the constants, for example DayGrowth gives dayRate and TenThousandProfitRate gives
 * wanYield.
 */
package com.privanex.common.constant;

public enum ProfitField {
    CurrentValue("currentValue"),
    PurchaseState("purchaseState"),
    YearProfitRate("yearProfitRate"),
    DayGrowth("dayRate"),
    TenThousandProfitRate("wanYield"),
    MonthProfitRate("monthRate"),
    HalfYearProfitRate("halfYear"),
    OneYearProfitRate("oneYear"),
    ThisYearProfitRate("thisYear"),
    SeasonProfitRate("monthProfitRate");


    private String value;

    ProfitField(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

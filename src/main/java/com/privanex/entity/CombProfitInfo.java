/*
 * One dated earnings entry with earningDate and incomeAmount kept as Strings; CombProfitEntity
 * holds a list of these in listEarnings.
 */
package com.privanex.entity;

public class CombProfitInfo {
    private String earningDate; // 收益的日期
    private String incomeAmount; // 收益的数额

    public String getEarningDate() {
        return earningDate;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setEarningDate(String earningDate) {
        this.earningDate = earningDate;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }
}

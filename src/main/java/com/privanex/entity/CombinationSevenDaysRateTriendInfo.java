/*
 * One dated entry holding dataDate, depositMulriple and growthRate as Strings;
 * CombinationActivityDataEntity keeps a list of these in its List field.
 */
package com.privanex.entity;

public class CombinationSevenDaysRateTriendInfo {

    /**
     * dataDate stays raw text, so ordering entries by it depends on its format.
     */
    private String dataDate;
    private String depositMulriple;
    private String growthRate;

    public String getDataDate() {
        return dataDate;
    }

    public String getDepositMulriple() {
        return depositMulriple;
    }

    public String getGrowthRate() {
        return growthRate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public void setDepositMulriple(String depositMulriple) {
        this.depositMulriple = depositMulriple;
    }

    public void setGrowthRate(String growthRate) {
        this.growthRate = growthRate;
    }
}

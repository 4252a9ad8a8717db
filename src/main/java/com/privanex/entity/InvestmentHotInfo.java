/*
 * Holds six text properties of one investment-hotspot entry behind plain getters and setters, and
 * implements Serializable so instances can be written through Java object streams.
 */
package com.privanex.entity;

import java.io.Serializable;

/**
 * @Description：投资热点
 */
public class InvestmentHotInfo implements Serializable {
    /**
     * With no serialVersionUID declared, Java derives one from the class shape, so adding,
     * removing or retyping these fields stops instances saved under the earlier shape from being
     * read back.
     */
    private String investHotDesc;
    private String investHotDetailUrl;
    private String investHotHomeUrl;
    private String investHotId;
    /**
     * The sort value is held as a String, so it orders as text unless parsed: with
     * String.compareTo, "10" comes before "9".
     */
    private String investHotSort;
    private String investHotTheme;

    public String getInvestHotDesc() {
        return this.investHotDesc;
    }

    public String getInvestHotDetailUrl() {
        return this.investHotDetailUrl;
    }

    public String getInvestHotHomeUrl() {
        return this.investHotHomeUrl;
    }

    public String getInvestHotId() {
        return this.investHotId;
    }

    public String getInvestHotSort() {
        return this.investHotSort;
    }

    public String getInvestHotTheme() {
        return this.investHotTheme;
    }

    public void setInvestHotDesc(String investHotDesc) {
        this.investHotDesc = investHotDesc;
    }

    public void setInvestHotDetailUrl(String investHotDetailUrl) {
        this.investHotDetailUrl = investHotDetailUrl;
    }

    public void setInvestHotHomeUrl(String investHotHomeUrl) {
        this.investHotHomeUrl = investHotHomeUrl;
    }

    public void setInvestHotId(String investHotId) {
        this.investHotId = investHotId;
    }

    public void setInvestHotSort(String investHotSort) {
        this.investHotSort = investHotSort;
    }

    public void setInvestHotTheme(String investHotTheme) {
        this.investHotTheme = investHotTheme;
    }


}

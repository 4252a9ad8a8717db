/*
 * Serializable holder for one fund detail entry, with seven String fields and plain accessors.
 * CommodityFragmentListItemInfo keeps these in listFundDetail, so serializing that object also
 * serializes these. No serialVersionUID is declared, so the runtime derives one from the class
 * shape, and adding or renaming a field breaks reading back copies serialized before the change.
 */
package com.privanex.entity;

import java.io.Serializable;

/**
 *  商品详情
 */

public class CommodityFragmentFundDetailsInfo implements Serializable {

    private  String disPlay;//对应具体基金/指数
    private  String disPlayValue;
    private  String fundCode;
    private  String fundDesc;//基金具体描述
    private  String fundName;
    /**
     * fundSort is a String, so ordering by it as text would put "10" before "2".
     */
    private  String fundSort;
    private  String investFundId;

    public String getDisPlay() {
        return disPlay;
    }

    public String getDisPlayValue() {
        return disPlayValue;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundDesc() {
        return fundDesc;
    }

    public String getFundName() {
        return fundName;
    }

    public String getFundSort() {
        return fundSort;
    }

    public String getInvestFundId() {
        return investFundId;
    }

    public void setDisPlay(String disPlay) {
        this.disPlay = disPlay;
    }

    public void setDisPlayValue(String disPlayValue) {
        this.disPlayValue = disPlayValue;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundDesc(String fundDesc) {
        this.fundDesc = fundDesc;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setFundSort(String fundSort) {
        this.fundSort = fundSort;
    }

    public void setInvestFundId(String investFundId) {
        this.investFundId = investFundId;
    }
}

/*
 * Response body pairing a growthRate string with listInvestForWhat, a list of
 * CommodityFragmentListItemInfo themes; both are null until set, and neither is derived from the
 * other.
 */
package com.privanex.entity;

import java.util.List;

public class CommodityListEntity extends ResponseBody {
    private String growthRate;
    private List<CommodityFragmentListItemInfo> listInvestForWhat;

    public String getGrowthRate() {
        return growthRate;
    }

    public List<CommodityFragmentListItemInfo> getListInvestForWhat() {
        return listInvestForWhat;
    }

    public void setGrowthRate(String growthRate) {
        this.growthRate = growthRate;
    }

    public void setListInvestForWhat(List<CommodityFragmentListItemInfo> listInvestForWhat) {
        this.listInvestForWhat = listInvestForWhat;
    }
}

/*
 * Adds a list of InvestmentHotInfo entries to what ResponseBody supplies.
 */
package com.privanex.entity;

import java.util.List;

/**
 * @Description：投资热点列表
 */
public class InvestmentHotListInfoEntity extends ResponseBody {
    /**
     * Null until set; the setter keeps the caller's list reference itself, not a copy.
     */
    private List<InvestmentHotInfo> listInvestHot;

    public List<InvestmentHotInfo> getListInvestHot() {
        return this.listInvestHot;
    }

    public void setListInvestHot(List<InvestmentHotInfo> listInvestHot) {
        this.listInvestHot = listInvestHot;
    }
}

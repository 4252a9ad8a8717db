/*
 * Response body whose compHoldList holds CompanyHoldInfo entries; the list stays null until
 * setCompHoldList is called.
 */
package com.privanex.entity;

import java.util.List;

public class CompanyHoldEntity extends ResponseBody {
    private List<CompanyHoldInfo> compHoldList;

    public List<CompanyHoldInfo> getCompHoldList() {
        return compHoldList;
    }

    public void setCompHoldList(List<CompanyHoldInfo> compHoldList) {
        this.compHoldList = compHoldList;
    }
}

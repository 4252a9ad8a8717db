/*
 * Response body whose cityBranches list holds BranchesInfo entries, each pairing a bankName with a
 * provscityName; the list is null until set.
 */
package com.privanex.entity;

import java.util.List;

public class BranchesEntity extends ResponseBody {
    private List<BranchesInfo> cityBranches;

    public List<BranchesInfo> getCityBranches() {
        return cityBranches;
    }

    public void setCityBranches(List<BranchesInfo> cityBranches) {
        this.cityBranches = cityBranches;
    }
}

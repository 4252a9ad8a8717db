/*
 * Response body whose list holds ActivitiesListInfo entries; the list stays null until setList is
 * called.
 */
package com.privanex.entity;

import java.util.List;

public class ActivitiesList extends ResponseBody {
    private List<ActivitiesListInfo> list;

    public List<ActivitiesListInfo> getList() {
        return list;
    }

    public void setList(List<ActivitiesListInfo> list) {
        this.list = list;
    }
}

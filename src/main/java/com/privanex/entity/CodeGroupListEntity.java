/*
 * Response body whose list holds CodeGroup entries; the list is null until setList is called.
 */
package com.privanex.entity;

import java.util.List;

public class CodeGroupListEntity extends ResponseBody{
    private List<CodeGroup> list;

    public List<CodeGroup> getList() {
        return list;
    }

    public void setList(List<CodeGroup> list) {
        this.list = list;
    }
}

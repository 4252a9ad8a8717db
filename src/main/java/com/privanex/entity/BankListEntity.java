/*
 * Response body whose list holds BankKey entries; the list is null until setList is called.
 */
package com.privanex.entity;

import java.util.List;

public class BankListEntity extends ResponseBody {
    private List<BankKey> list;

    public List<BankKey> getList() {
        return list;
    }

    public void setList(List<BankKey> list) {
        this.list = list;
    }
}

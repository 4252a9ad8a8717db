/*
 * Holds six String values for one member of the list carried by FanaticEntity. Its getters and
 * setters store and return values unchanged and apply no checks.
 */
package com.privanex.entity;

/**
 * Not Serializable, unlike CouponsInfo, so an instance cannot go through Java serialization.
 */
public class FanaticInfo {
    private String unionName;
    private String unionId;
    private String customerNo;
    private String headering;
    private String nickName;
    /**
     * data has no format given anywhere in the class, so any parsing of it happens in the code
     * that reads it.
     */
    private String data;

    public String getCustomerNo() {
        return customerNo;
    }

    public String getData() {
        return data;
    }

    public String getHeadering() {
        return headering;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHeadering(String headering) {
        this.headering = headering;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }
}

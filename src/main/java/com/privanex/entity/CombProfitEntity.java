/*
 * Response body bundling an earnings series with summary figures and transfer details:
 * listEarnings carries the per-date CombProfitInfo entries, while the remaining String fields and
 * the fast flag sit beside it unchecked. Every setter stores its argument as given, so any String
 * or the list may be null, and numeric values stay text until a caller parses them.
 */
package com.privanex.entity;

import java.util.List;

public class CombProfitEntity extends ResponseBody {
    private String accumulateEarnings; // 累计利息
    private String applicationAmount; // 申请金额
    private String arrivalTime; // 到账时间
    private String calTime; // 计算时间
    /**
     * Holds the dated entries; nothing here sorts them by date or checks that their incomeAmount
     * values lie between minEarnings and maxEarnings.
     */
    private List<CombProfitInfo> listEarnings;
    /**
     * maxEarnings and minEarnings are set only through their setters, not computed from
     * listEarnings, so they can disagree with the list.
     */
    private String maxEarnings; // 收益的最大值
    private String minEarnings; // 收益的最小值
    private String moneyAccount;
    private String payType; // 到账方式
    private String serialNo;
    private String transDetail;
    private String transRecords;
    private String vcode;
    /**
     * Stored as given; the class neither reads it nor relates it to fast.
     */
    private String custnoFastEnchashPerDayStr;
    /**
     * Primitive boolean, so it reads false until setFast(true) is called, unlike the String
     * fields, which default to null.
     */
    private boolean fast;

    public String getAccumulateEarnings() {
        return accumulateEarnings;
    }

    public String getApplicationAmount() {
        return applicationAmount;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getCalTime() {
        return calTime;
    }

    public String getCustnoFastEnchashPerDayStr() {
        return custnoFastEnchashPerDayStr;
    }

    public List<CombProfitInfo> getListEarnings() {
        return listEarnings;
    }

    public String getMaxEarnings() {
        return maxEarnings;
    }

    public String getMinEarnings() {
        return minEarnings;
    }

    public String getMoneyAccount() {
        return moneyAccount;
    }

    public String getPayType() {
        return payType;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getTransDetail() {
        return transDetail;
    }

    public String getTransRecords() {
        return transRecords;
    }

    public String getVcode() {
        return vcode;
    }

    /**
     * This boolean getter uses the is prefix, so JavaBeans-style tools map it to the property name
     * fast.
     */
    public boolean isFast() {
        return fast;
    }

    public void setAccumulateEarnings(String accumulateEarnings) {
        this.accumulateEarnings = accumulateEarnings;
    }

    public void setApplicationAmount(String applicationAmount) {
        this.applicationAmount = applicationAmount;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setCalTime(String calTime) {
        this.calTime = calTime;
    }

    public void setCustnoFastEnchashPerDayStr(String custnoFastEnchashPerDayStr) {
        this.custnoFastEnchashPerDayStr = custnoFastEnchashPerDayStr;
    }

    public void setFast(boolean fast) {
        this.fast = fast;
    }

    public void setListEarnings(List<CombProfitInfo> listEarnings) {
        this.listEarnings = listEarnings;
    }

    public void setMaxEarnings(String maxEarnings) {
        this.maxEarnings = maxEarnings;
    }

    public void setMinEarnings(String minEarnings) {
        this.minEarnings = minEarnings;
    }

    public void setMoneyAccount(String moneyAccount) {
        this.moneyAccount = moneyAccount;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setTransDetail(String transDetail) {
        this.transDetail = transDetail;
    }

    public void setTransRecords(String transRecords) {
        this.transRecords = transRecords;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}

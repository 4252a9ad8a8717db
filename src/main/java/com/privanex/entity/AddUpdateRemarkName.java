/*
 * Extends ResponseBody with five String fields, each stored by its setter exactly as given with no
 * parsing, so any of them may be null.
 */
package com.privanex.entity;

public class AddUpdateRemarkName extends  ResponseBody {
    /**
     * applicationAmount, arrivalTime, calTime and payType share names and types with the same
     * fields in CombProfitEntity.
     */
    private String applicationAmount;
    private String arrivalTime;
    private String calTime;
    /**
     * currentTime is kept as text next to calTime; nothing here compares or parses the two.
     */
    private String currentTime;
    private String payType;


    public String getApplicationAmount() {
        return applicationAmount;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getCalTime() {
        return calTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getPayType() {
        return payType;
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

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}

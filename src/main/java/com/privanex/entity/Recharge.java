/*
 * Holds a quick-recharge result on top of the ResponseBody fields: cumulative amount, arrival and
 * interest-start times, a same-day cutoff and the pay type. All are strings, set and read
 * unchanged.
 */
package com.privanex.entity;

/**
 * 快速充值
 */
public class Recharge extends ResponseBody {
	/**
	 * Amounts are text, so adding to this total needs parsing by the caller.
	 */
	private String applicationAmount; // 累计充值金额
    private String arrivalTime; // 到账时间
    private String calTime; // 计息时间
    /**
     * Kept as received text; nothing here parses it or compares it with the present time.
     */
    private String currentTime; // ××××-××-××号之前，当天到账
    private String payType; // 充值方式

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

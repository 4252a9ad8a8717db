/*
 * Extends ResponseBody with eight String fields, each stored by its setter as given, so parsing
 * any rate or amount is left to callers and any field may be null.
 */
package com.privanex.entity;

public class CombInfoEntity extends ResponseBody {
    /**
     * bankRate stays text, for example "3.5" remains the string "3.5" until a caller converts it.
     */
    private String bankRate;
    private String growthRate;
    private String lastProfit;//昨日收益
    private String msg;
    private String packetMoney;
    /**
     * percentage and growthRate are separate text values; nothing here derives one from the other
     * or from bankRate.
     */
    private String percentage;
    /**
     * totalPacketMoney and packetMoney are independent fields; no method sums or compares them, so
     * this class never checks that they agree.
     */
    private String totalPacketMoney;
    private String totalProfit;

    public String getBankRate() {
        return bankRate;
    }

    public String getGrowthRate() {
        return growthRate;
    }

    public String getLastProfit() {
        return lastProfit;
    }

    public String getMsg() {
        return msg;
    }

    public String getPacketMoney() {
        return packetMoney;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getTotalPacketMoney() {
        return totalPacketMoney;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setBankRate(String bankRate) {
        this.bankRate = bankRate;
    }

    public void setGrowthRate(String growthRate) {
        this.growthRate = growthRate;
    }

    public void setLastProfit(String lastProfit) {
        this.lastProfit = lastProfit;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPacketMoney(String packetMoney) {
        this.packetMoney = packetMoney;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setTotalPacketMoney(String totalPacketMoney) {
        this.totalPacketMoney = totalPacketMoney;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }
}

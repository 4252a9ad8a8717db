/*
 * Response body with twelve String fields and one list of CombinationSevenDaysRateTriendInfo
 * entries in a field named List; every setter stores its argument unchecked, so each field may be
 * null and numeric values stay text.
 */
package com.privanex.entity;

import java.util.List;

public class CombinationActivityDataEntity extends ResponseBody {
    private String date;
    private String addIncome;//加息收益
    private String dayIncome;//日化收益
    private String experienceGold;//体验金
    private String goldIncome;
    private String hold;
    private String isRate;
    private String isRedeem;
    private String monthIncome;
    private String  packetMoney;
    private String  profit;
    private String  weekIncome;
    /**
     * The field is named List, capital L, the same as the imported type; it compiles because field
     * names and type names live in separate namespaces, but readers must not mistake List here for
     * the type.
     */
    private  List<CombinationSevenDaysRateTriendInfo> List;

    public String getAddIncome() {
        return addIncome;
    }

    public String getDate() {
        return date;
    }

    public String getDayIncome() {
        return dayIncome;
    }

    public String getExperienceGold() {
        return experienceGold;
    }

    public String getGoldIncome() {
        return goldIncome;
    }

    public String getHold() {
        return hold;
    }

    public String getIsRate() {
        return isRate;
    }

    public String getIsRedeem() {
        return isRedeem;
    }

    /**
     * The return type is written in full as java.util.List, which names the type explicitly next
     * to a field also called List.
     */
    public java.util.List<CombinationSevenDaysRateTriendInfo> getList() {
        return List;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public String getPacketMoney() {
        return packetMoney;
    }

    public String getProfit() {
        return profit;
    }

    public String getWeekIncome() {
        return weekIncome;
    }

    public void setAddIncome(String addIncome) {
        this.addIncome = addIncome;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayIncome(String dayIncome) {
        this.dayIncome = dayIncome;
    }

    public void setExperienceGold(String experienceGold) {
        this.experienceGold = experienceGold;
    }

    public void setGoldIncome(String goldIncome) {
        this.goldIncome = goldIncome;
    }

    public void setHold(String hold) {
        this.hold = hold;
    }

    public void setIsRate(String isRate) {
        this.isRate = isRate;
    }

    public void setIsRedeem(String isRedeem) {
        this.isRedeem = isRedeem;
    }

    /**
     * The parameter is lowercase list and the field is List, so the bare assignment targets the
     * field; renaming the parameter to List would make the line assign the parameter to itself and
     * leave the field unchanged.
     */
    public void setList(java.util.List<CombinationSevenDaysRateTriendInfo> list) {
        List = list;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public void setPacketMoney(String packetMoney) {
        this.packetMoney = packetMoney;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setWeekIncome(String weekIncome) {
        this.weekIncome = weekIncome;
    }
}

package com.privanex.common.constant;

/**
 * DynamicType
 * 00:评论 01:基民大厅 02:好友圈 03:基民聚 04:个人页 05:系统交易 06:产品评论 07:基聚交易
 */
public enum DynamicType {

    /**
     * Codes are two-digit strings with a leading zero, from "00" to "07". Keep the zero.
     */
    Comment("00"), union_square("01"),
    friend_circle("02"), union_me("03"),
    person_page("04"), system_trade("05"),
    product_commment("06"), TradeDynamic("07");

    private String value;

    DynamicType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}

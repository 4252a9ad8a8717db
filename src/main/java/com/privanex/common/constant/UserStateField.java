/*
 * User state fields mapped to the key strings that getValue returns; several keys differ from the
 * constant names, such as JoinUnionState giving getUnionID.
 */
package com.privanex.common.constant;

/**
 * 用户状态字段名称
 */
public enum UserStateField {
    OpenAccountState("isOpen"),// 是否开户
    UnionLeaderState("isleader"),//是否是队长
    AgentState("isAgent"),//是否是代理人
    JoinUnionState("getUnionID"),//是否参加union
    getMoneyAccount("getMoneyAccount"),//获取资金账号
    getMoneyAccountName("getMoneyAccountName"),//获取资金账号名
    getMoneyAccountBankId("getMoneyAccountBankId"),//获取资金账号银行号
    getBankCityInfo("getBankCityInfo"),//获取银行城市信息
    getUnionName("getUnionName"),
    getIsTransPassword("isTransPwd"),
    /**
     * Only getAllProperty maps to an empty string, and Java accepts the comma before the
     * semicolon.
     */
    getAllProperty(""),;//获取所有字段
    private String value;

    UserStateField(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

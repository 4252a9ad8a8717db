/*
 * Service method names as strings; getValue returns the name sent, which matches the constant's
 * own name for every constant except one.
 */
package com.privanex.common.constant;

/**
 * 公共的service的方法名
 */
public enum ApiMethod {
    getTaDict("getTaDict"),
    getListChannel("getListChannel"),
    getChannelSimInfo("getChannelSimInfo"),
    getExistChannel("getExistChannel"),
    getFundType("getFundType"),
    getFundStatus("getFundStatus"),
    existNickName("existNickName"),
    existPhone("existPhone"),
    existCertNo("existCertNo"),
    existUnion("existUnion"),
    /**
     * getBankList maps to the different name bankInfo.
     */
    getBankList("bankInfo");

    private String value;

    ApiMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Holds the four String fields of one banner entry, each read and set through plain accessors with
 * no validation.
 */
package com.privanex.entity;

/**
 * Banner图信息
 */

public class BannerDetailInfo {

    private String bannerType;//Banner图类型
    private String bannerUrl;
    /**
     * orderNum is a String, so ordering by it as text would put "10" before "9" unless the caller
     * parses it first.
     */
    private String orderNum;
    private String url;

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

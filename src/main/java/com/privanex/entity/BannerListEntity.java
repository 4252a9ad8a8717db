/*
 * Response body whose listAdvertiseUrl holds BannerDetailInfo entries; the list stays null until
 * setListAdvertiseUrl is called.
 */
package com.privanex.entity;

import java.util.List;

/**
 * Banner列表
 */

public class BannerListEntity extends ResponseBody{

    private List<BannerDetailInfo> listAdvertiseUrl;

    public List<BannerDetailInfo> getListAdvertiseUrl() {
        return listAdvertiseUrl;
    }

    public void setListAdvertiseUrl(List<BannerDetailInfo> listAdvertiseUrl) {
        this.listAdvertiseUrl = listAdvertiseUrl;
    }
}

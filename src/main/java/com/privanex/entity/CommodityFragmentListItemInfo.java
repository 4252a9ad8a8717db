/*
 * Serializable holder for one investment theme: its text, logo and sort key as Strings, an
 * investId identifier, and a list of CommodityFragmentFundDetailsInfo entries. Serializing it
 * walks into listFundDetail, whose element type is also Serializable.
 */
package com.privanex.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;
import java.util.List;

/**
 * 组合 一条投资主题
 */

public class CommodityFragmentListItemInfo implements Serializable {

    private String investTheme;//主题文字
    private String themeLogo;//主题Logo
    private String themeSort;
    private List<CommodityFragmentFundDetailsInfo> listFundDetail;
    /**
     * xUtils uses investId as the row identifier when this object is saved or looked up, so two
     * items sharing an investId map to the same row.
     */
    @Id
    private String investId; // 投资ID

    public String getInvestId() {
        return investId;
    }

    public String getInvestTheme() {
        return investTheme;
    }

    public List<CommodityFragmentFundDetailsInfo> getListFundDetail() {
        return listFundDetail;
    }

    public String getThemeLogo() {
        return themeLogo;
    }

    public String getThemeSort() {
        return themeSort;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }

    public void setInvestTheme(String investTheme) {
        this.investTheme = investTheme;
    }

    public void setListFundDetail(List<CommodityFragmentFundDetailsInfo> listFundDetail) {
        this.listFundDetail = listFundDetail;
    }

    public void setThemeLogo(String themeLogo) {
        this.themeLogo = themeLogo;
    }

    public void setThemeSort(String themeSort) {
        this.themeSort = themeSort;
    }
}

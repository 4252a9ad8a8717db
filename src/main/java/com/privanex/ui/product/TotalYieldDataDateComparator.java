/*
 * Sorts TotalYieldDataInfo records by their getTradeDate strings with String.compareTo, giving the
 * ascending order buildTotalYieldList relies on before it drops repeated dates; other element
 * types fail the cast.
 */
package com.privanex.ui.product;

import com.privanex.entity.TotalYieldDataInfo;

import java.util.Comparator;

public class TotalYieldDataDateComparator implements Comparator<Object> {
    final ProductChartHelper chartHelper;

    public TotalYieldDataDateComparator(ProductChartHelper chartHelper) {
        this.chartHelper = chartHelper;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        TotalYieldDataInfo p1 = (TotalYieldDataInfo) lhs;
        TotalYieldDataInfo p2 = (TotalYieldDataInfo) rhs;

        return (p1.getTradeDate().compareTo(p2.getTradeDate()));
    }
}

/*
 * Sorts MarkNetData records by their getTotaldate strings using String.compareTo, so
 * ProductChartHelper can order net value points before building the chart; any other element type
 * fails the cast.
 */
package com.privanex.ui.product;

import com.privanex.entity.MarkNetData;

import java.util.Comparator;

public class MarkNetDataDateComparator implements Comparator<Object> {
    final ProductChartHelper chartHelper;

    public MarkNetDataDateComparator(ProductChartHelper chartHelper) {
        this.chartHelper = chartHelper;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        MarkNetData p1 = (MarkNetData) lhs;
        MarkNetData p2 = (MarkNetData) rhs;

        return (p1.getTotaldate().compareTo(p2.getTotaldate()));
    }
}

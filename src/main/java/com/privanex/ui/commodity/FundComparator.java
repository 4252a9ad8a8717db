/*
 * Orders ScreeningInfos rows by one numeric field that sortField picks, for use in a sort.
 * compareScreeningInfos runs each row's field through FundListFragment.formatValue and parses the
 * result with Double.parseDouble. A sortOrder equal to SortBy.ORDER_ASCENDING's id sorts
 * ascending. Any other sortOrder value sorts descending.
 */
package com.privanex.ui.commodity;

import com.privanex.entity.ScreeningInfos;
import com.privanex.entity.SortBy;

import java.util.Comparator;

class FundComparator implements Comparator {

    /** 排序域. */
    private final int    sortField;

    /** 排序序列. 可升序或者降序 */
    private final int    sortOrder;

    /**
     * 构造函数
     * 
     * @param sortField
     *            排序域
     * @param sortOrder
     *            排序方式、顺序
     */
    FundComparator(final int sortField, final int sortOrder) {
        // Field codes: 0 is million profit, 1 is year profit rate, 2 is current value and 3 is
        // daily price. Any other value falls through to the year profit rate that
        // compareScreeningInfos loads first.
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    /**
     * Worked case: with field 2, values 1.2 and 1.05 and ascending order, the method returns 1, so
     * 1.05 sorts first. With descending order it returns -1, so 1.2 sorts first.
     */
    public int compareScreeningInfos(ScreeningInfos info1, ScreeningInfos info2) {
        String firstValue = FundListFragment.formatValue(info1.getYearProfitRate());
        String secondValue = FundListFragment.formatValue(info2.getYearProfitRate());

        // 按照排序域的类型，获取该域的值
        switch (this.sortField) {
            case 0:
                // 排序域是“万份收益”
                firstValue = FundListFragment.formatValue(info1.getMillionProfit());
                secondValue = FundListFragment.formatValue(info2.getMillionProfit());
                break;
            case 1:
                // 排序域是“七日年化收益率&日涨幅”
                firstValue = FundListFragment.formatValue(info1.getYearProfitRate());
                secondValue = FundListFragment.formatValue(info2.getYearProfitRate());
                break;
            case 2:
                // 排序域是“净值”
                firstValue = FundListFragment.formatValue(info1.getCurrentValue());
                secondValue = FundListFragment.formatValue(info2.getCurrentValue());
                break;
            case 3:
                // 排序域是“日价格”
                firstValue = FundListFragment.formatValue(info1.getDailyPrice());
                secondValue = FundListFragment.formatValue(info2.getDailyPrice());
                break;
            default:
                break;
        }

        // 如果两值相等，则不交换
        if (Double.parseDouble(firstValue) == Double.parseDouble(secondValue)) {
            return 0;
        } else {
            // 如果第一个值大于第二个值，且升序
            if (Double.parseDouble(firstValue) > Double.parseDouble(secondValue)
                    && SortBy.ORDER_ASCENDING.getOrderId() == this.sortOrder) {
                // 交换顺序
                return 1;
                // 如果第一个值大于第二个值，且降序
            } else if (Double.parseDouble(firstValue) > Double.parseDouble(secondValue)
                    && SortBy.ORDER_ASCENDING.getOrderId() != this.sortOrder) {
                // 不交换
                return -1;
                // 如果第一个值不大于第二个值，且升序
            } else if (SortBy.ORDER_ASCENDING.getOrderId() == this.sortOrder) {
                // 交换
                return -1;
                // 如果第一个值不大于第二个值，且降序
            } else {
                // 不交换
                return 1;
            }
        }
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Both arguments are cast, so a list holding anything other than ScreeningInfos fails with
        // ClassCastException.
        return compareScreeningInfos((ScreeningInfos) arg0, (ScreeningInfos) arg1);
    }
}

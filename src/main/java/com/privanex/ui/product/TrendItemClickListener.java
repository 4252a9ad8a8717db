/*
 * Shows the values of the tapped chart point in the trend header views. The branch depends on fund
 * type and accumulativeMode: currency funds and net value mode read markNetDataList, cumulative
 * mode reads totalYieldDataList, each indexed by the clicked position. A null list or a position
 * past its end leaves the views as they were.
 */
package com.privanex.ui.product;

import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.FundType;
import com.privanex.util.StringUtils;

/**
 * 收益走势项目点击监听器
 */
class TrendItemClickListener implements ChoiceCallback {
    final ProductDetailActivity activity;

    TrendItemClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        if (FundType.Currency.getValue().equals(activity.fundTypeKey)) {
            // 货币基金
            if (null != activity.markNetDataList) {
                // A position equal to or beyond the size is ignored; for example, position 5 on a
                // list of 5 records changes nothing.
                if (position < activity.markNetDataList.size()) {
                    activity.trendDateTv.setText(activity.markNetDataList.get(position).getTotaldate());
                    // Currency funds show the rate first, styled through setRoseFallColorWithPe,
                    // and the net value second in plain dark gray.
                    activity.trendValueFirstTv.setText(activity.markNetDataList.get(position).getRate());
                    StringUtils.setRoseFallColorWithPe(activity.mContext, activity.trendValueFirstTv);
                    activity.trendValueSecondTv.setText(activity.markNetDataList.get(position).getNetval());
                    activity.trendValueSecondTv.setTextColor(activity.getResources().getColor(R.color.gray_dark));
                }
            }
        } else if (!activity.accumulativeMode) {
            // 非货币基金,净值走势数据
            if (null != activity.markNetDataList) {
                if (position < activity.markNetDataList.size()) {
                    activity.trendDateTv.setText(activity.markNetDataList.get(position).getTotaldate());
                    // Net value mode swaps that order: net value first in dark gray, rate second
                    // styled by setRoseFallColorWithPe.
                    activity.trendValueFirstTv.setText(activity.markNetDataList.get(position).getNetval());
                    activity.trendValueFirstTv.setTextColor(activity.getResources().getColor(R.color.gray_dark));
                    activity.trendValueSecondTv.setText(activity.markNetDataList.get(position).getRate());
                    StringUtils.setRoseFallColorWithPe(activity.mContext, activity.trendValueSecondTv);
                }
            }
        } else {
            // 非货币基金 , 累计收益数据
            if (null != activity.totalYieldDataList) {
                if (position < activity.totalYieldDataList.size()) {
                    activity.trendDateTv.setText(activity.totalYieldDataList.get(position).getTradeDate());
                    // Cumulative mode shows total yield and the ThreeHundred value, both styled by
                    // setRoseFallColorWithPe.
                    activity.trendValueFirstTv.setText(activity.totalYieldDataList.get(position).getTotalYield());
                    StringUtils.setRoseFallColorWithPe(activity.mContext, activity.trendValueFirstTv);
                    activity.trendValueSecondTv.setText(activity.totalYieldDataList.get(position).getThreeHundred());
                    StringUtils.setRoseFallColorWithPe(activity.mContext, activity.trendValueSecondTv);
                }
            }
        }
    }
    
}

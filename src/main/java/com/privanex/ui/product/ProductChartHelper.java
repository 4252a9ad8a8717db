/*
 * Loads and shapes the two trend series on the product detail chart. loadMarkNetData and
 * loadTotalYieldData send requests through PackageManager with the activity's fund code and a
 * span, and the activity holds the returned records in markNetDataList and totalYieldDataList.
 * buildMarkNetList and buildTotalYieldList then sort those lists in place by date, keep one point
 * per date and turn each into a map with ConDate, DayClose and DayVolume keys for the chart. The
 * helper reads and writes the activity's fields directly.
 */
package com.privanex.ui.product;

import android.net.ParseException;
import android.view.View;

import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.FundType;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.chart.Chart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class ProductChartHelper {
    /*** 当前选择的图表 */
    public Chart                           chart;
    
    /*** 图表空状态 */
    public View                            emptyView;

    /**
     * 当前周期
     */
    public String                          currentSpan;

    final ProductDetailActivity            activity;

    public ProductChartHelper(ProductDetailActivity activity) {
        this.activity = activity;
        // initChart calls findViewById, so the activity's content view holding R.id.Detailchart
        // must already be set; otherwise chart is null and setLayerType fails.
        this.initChart();
    }

    /**
     * 修改返回日期格式
     */
    private String formatDate(String totalDate) {
        // 修改时间的格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Input is expected as yyyy-MM-dd and is rewritten as MM/dd for chart labels; a string
        // that fails to parse is returned unchanged, because both catch blocks only print the
        // stack trace.
        try {
            Date date = dateFormat.parse(totalDate);
            dateFormat = new SimpleDateFormat("MM/dd");
            totalDate = dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return totalDate;
    }

    /**
     * 初始化图
     */
    public void initChart() {
        // 图表
        this.chart = (Chart) activity.findViewById(R.id.Detailchart);
        this.chart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.chart.setDetailHidden(true);

        // 图表空状态视图
        this.emptyView = ViewUtils.getEmptyView(activity.mContext);
    }

    /**
     * 加载净值走势图数据
     */
    public void loadMarkNetData(String span, boolean isRefresh) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("instId", Settings.InstId);
        params.put("fundCode", activity.fundCode);
        params.put("spanScope", span);
        params.put("cacheLevel", "1");
        // The request code Settings.mNewMarkNetDataCode identifies this reply when it reaches the
        // activity, which is passed here as the receiver.
        PackageManager.getInstance().SendPackage(activity.mContext, isRefresh, activity,
                Settings.mNewMarkNetDataCode, params);
    }

    /**
     * 构造净值走势图数据
     */
    public ArrayList<HashMap<String, String>> buildMarkNetList() {
        // Returns an empty list rather than null while markNetDataList is unset.
        if (null == activity.markNetDataList) {
            return new ArrayList<HashMap<String, String>>();
        }

        // 本轮的日期
        String lastDate = "";
        @SuppressWarnings("rawtypes")
        MarkNetDataDateComparator comparator = new MarkNetDataDateComparator(this);
        // Sorts the activity's own list in place, so later index lookups such as the trend item
        // click see the same ascending date order.
        Collections.sort(activity.markNetDataList, comparator);
        Collections.sort(activity.markNetDataList, comparator);
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < activity.markNetDataList.size(); i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            // Because the list is sorted, equal dates sit together and only the first record of
            // each run is kept; dates A, A, B yield two points.
            if (!lastDate.equals(activity.markNetDataList.get(i).getTotaldate())) {

                item.put("ConDate", formatDate(activity.markNetDataList.get(i).getTotaldate()));

                // 货币基金
                if (FundType.Currency.getValue().equals(activity.fundTypeKey)) {
                    item.put("DayClose", activity.markNetDataList.get(i).getRate());
                } else {
                    item.put("DayClose", activity.markNetDataList.get(i).getNetval());
                }

                item.put("DayVolume", "0");
                result.add(item);
                lastDate = activity.markNetDataList.get(i).getTotaldate();
            }
        }
        return result;
    }

    /**
     * 加载累计收益走势图数据
     */
    public void loadTotalYieldData(String span, boolean isRefresh) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("instId", Settings.InstId);
        params.put("fundCode", activity.fundCode);
        params.put("spanScope", span);
        params.put("cacheLevel", "1");
        // Same parameters as loadMarkNetData, but the request code
        // Settings.mAccumulativeProfitTrendDataCode selects the cumulative yield series.
        PackageManager.getInstance().SendPackage(activity.mContext, isRefresh, activity,
                Settings.mAccumulativeProfitTrendDataCode, params);
    }

    /**
     * 构造累计收益走势图数据
     */
    public ArrayList<HashMap<String, String>> buildTotalYieldList() {
        if (null == activity.totalYieldDataList) {
            return new ArrayList<HashMap<String, String>>();
        }
        // 本轮的日期
        String lastDate = "";
        @SuppressWarnings("rawtypes")
        TotalYieldDataDateComparator comparator = new TotalYieldDataDateComparator(this);
        Collections.sort(activity.totalYieldDataList, comparator);
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < activity.totalYieldDataList.size(); i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            // Removes repeated trade dates in the same way as buildMarkNetList, keeping the first
            // record of each date after sorting.
            if (!lastDate.equals(activity.totalYieldDataList.get(i).getTradeDate())) {
                // 收益率
                item.put("ConDate", formatDate(activity.totalYieldDataList.get(i).getTradeDate()));
                item.put("DayClose", activity.totalYieldDataList.get(i).getTotalYield());
                item.put("DayVolume", "0");
                // ThreeHundred is an extra value per point that only this builder sets.
                item.put("ThreeHundred", activity.totalYieldDataList.get(i).getThreeHundred());
                result.add(item);
                lastDate = activity.totalYieldDataList.get(i).getTradeDate();
            }
        }
        return result;
    }
}

/*
 * Prepares the basket detail screen's return trend chart. The constructor binds the chart and
 * inserts an empty-state view as the first child of the chart's parent. loadData asks the activity
 * to fetch data and marks that view as loading. buildTrendList turns the activity's shared
 * rateInfoList into date-sorted chart points. It reads whatever list the activity holds when it is
 * called, and sorts that list in place.
 */
package com.privanex.ui.combination;

import android.annotation.SuppressLint;
import android.net.ParseException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privanex.R;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.CombinationSevenDaysRateTriendInfo;
import com.privanex.util.ViewUtils;
import com.privanex.widget.chart.Chart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * 篮子详情界面-收益走势图表辅助类
 */
public class CombinationTrendHelper {

	final CombinationActivity activity; // 篮子详情界面上下文
	public Chart trendChart; // 折线图对象
	public View emptyView; // 走势图表空视图容器
	
	public CombinationTrendHelper(CombinationActivity activity) {
		this.activity = activity;
		initViews();
	}
	
	@SuppressLint("SimpleDateFormat")
	private String formatDate(String input) {

		String formatDate = input;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = format.parse(formatDate);
            format = new SimpleDateFormat("MM/dd");
            formatDate = format.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return formatDate;
	}

	/**
	 * 初始化界面组件，后续通过loadData方法进行数据填充
	 */
	public void initViews() {
		this.trendChart = (Chart) activity.findViewById(R.id.Detailchart);
		this.trendChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// The grid and both axes are drawn by default; the Y axis keeps the data's minimum.
		this.trendChart.setLinesHidden(true);
        emptyView = ViewUtils.getEmptyView(activity.mContext);
		((ViewGroup) trendChart.getParent()).addView(emptyView, 0, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Starts in the loaded state, so no loading indicator shows before loadData runs.
        ViewUtils.setEmptyViewState(activity.mContext, LoadState.loaded, emptyView, null);
	}
	
	/**
	 * 请求篮子详情走势图表数据，并将空视图置为加载中状态
	 * 
	 * @param forCombination 透传给篮子详情界面请求方法的参数
	 */
	public void loadData(boolean forCombination) {

		// The request starts before the empty view switches to loading. The chart is filled later
		// from the activity's rate list through buildTrendList.
		activity.requestData(forCombination);
        ViewUtils.setEmptyViewState(activity.mContext, LoadState.loadingIn, emptyView, null);
	}
	
	
	/**
	 * 生成走势图表所需的数据集合
	 */
	public ArrayList<HashMap<String, String>> buildTrendList() {

		// 按数据日期排序后，跳过与上一条日期相同的记录
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map;
		String dataDate = "";
		if (activity.rateInfoList != null) {
			DataDateComparator dataDateComparator = new DataDateComparator(this);
			Collections.sort(activity.rateInfoList, dataDateComparator);
			Collections.sort(activity.rateInfoList, dataDateComparator);
			for (int i = 0; i < activity.rateInfoList.size(); i++) {
				map = new HashMap<String, String>();
				// Equal dates sit next to each other after sorting, so comparing with the last
				// kept date drops repeats. Dates A, A, B give two points, A and B.
				// Collections.sort is stable, so each point takes the growth rate of the first
				// record with that date.
				if (!dataDate.equals(((CombinationSevenDaysRateTriendInfo) activity.rateInfoList.get(i)).getDataDate())) {
					map.put("ConDate", formatDate(((CombinationSevenDaysRateTriendInfo) activity.rateInfoList.get(i)).getDataDate()));
					// DayClose carries the growth rate string as received, without parsing.
					// ConDate carries the MM/dd label.
					map.put("DayClose", ((CombinationSevenDaysRateTriendInfo) activity.rateInfoList.get(i)).getGrowthRate());
					map.put("DayVolume", "0");
					list.add(map);
					dataDate = ((CombinationSevenDaysRateTriendInfo) activity.rateInfoList.get(i)).getDataDate();
				}
			}
		}
		
		return list;
	}
}

/*
 * Drives the profit trend chart of PropertyMasterPositionsActivity. Construction finds the chart
 * view and inserts an empty-state view as the first child of its parent; requestProfitTrend sends
 * the trend request with the activity as listener and switches that view to loading; buildDayList
 * turns the activity's profitTrendList into chart rows keyed ConDate, DayClose and DayVolume. The
 * helper must be built after the activity's layout is set, since initChart looks up
 * R.id.Detailchart and dereferences it at once.
 */
package com.privanex.ui.person;

import android.annotation.SuppressLint;
import android.net.ParseException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.LoadState;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.chart.Chart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * 辅助类，用于处理收益走势图相关的功能
 */
public class ProfitTrendChartHelper {

	final PropertyMasterPositionsActivity activity;

	public ProfitTrendChartHelper(PropertyMasterPositionsActivity activity) {
		this.activity = activity;
		initChart();
	}

	/** 走势图对象 */
	public Chart chart;

	/** 空白状态视图 */
	public View emptyView;

	/**
	 * Retry and reload listeners pass this to requestProfitTrend as its code parameter.
	 */
	public String selectedDate;

	/** 重新格式化日期字符串，解析失败时原样返回 */
	@SuppressLint("SimpleDateFormat")
	private String formatDate(String dt) {
		SimpleDateFormat sdf1 = new SimpleDateFormat("");
		try {
			// Both android.net.ParseException and java.text.ParseException are caught; either way
			// dt keeps its input, since it is only reassigned after a successful format.
			Date date = sdf1.parse(dt);

			SimpleDateFormat sdf2 = new SimpleDateFormat("");
			dt = sdf2.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}

	public void initChart() {
		this.chart = (Chart) activity.findViewById(R.id.Detailchart);
		this.chart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		this.chart.setLinesHidden(true);

		// The empty view fills the chart's parent at index 0 and starts in the loaded state.
		emptyView = ViewUtils.getEmptyView(activity.mContext);
		((ViewGroup) chart.getParent()).addView(emptyView, 0,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));

		ViewUtils.setEmptyViewState(activity.mContext, LoadState.loaded,
				emptyView, null);
	}

	/**
	 * type is sent as the code parameter and cacheLevel is fixed at 1; the reply goes to the
	 * activity, which is passed to SendPackage as the listener.
	 */
	public void requestProfitTrend(String type, boolean showProgress) {
		HashMap<String, Object> parames = new HashMap<String, Object>();
		parames.put("instId", Settings.InstId);
		parames.put("userID", activity.userId);
		parames.put("customerNoF", "");
		parames.put("code", type);
		parames.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(activity.mContext,
				showProgress, activity, Settings.mProfitTrendDataCode, parames);

		// Set after SendPackage returns, so the empty view shows loading while the reply is
		// pending.
		ViewUtils.setEmptyViewState(activity.mContext, LoadState.loadingIn,
				emptyView, null);
	}

	/** 生成天收盘数据 */
	public ArrayList<HashMap<String, String>> buildDayList() {
		ArrayList<HashMap<String, String>> processList = null;
		// With no trend list an empty, non-null list comes back, so callers can iterate without a
		// null check.
		if (activity.profitTrendList != null) {
			String StartDate = "";
			// 排序 将日期从小到大排序
			Comparator comparator = new DateComparator(this);
			// Sorting reorders activity.profitTrendList itself, so index lookups such as
			// TrendItemClickListener see the sorted order.
			Collections.sort(activity.profitTrendList, comparator);
			Collections.sort(activity.profitTrendList, comparator);
			processList = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < activity.profitTrendList.size(); i++) {
				HashMap<String, String> subList = new HashMap<String, String>();
				// StartDate holds the last kept date; the list is sorted, so equal dates sit next
				// to each other and only the first of each run is kept, e.g. dates d1, d1, d2 give
				// two rows, with the first d1 entry's yield.
				if (!StartDate
						.equals(activity.profitTrendList.get(i).getDate())) {
					subList.put("ConDate", formatDate(activity.profitTrendList
							.get(i).getDate()));
					subList.put("DayClose", activity.profitTrendList
							.get(i).getYield());
					// Volume is always 0; only DayClose carries data.
					subList.put("DayVolume", "0");
					processList.add(subList);
					StartDate = activity.profitTrendList.get(i).getDate();
				}
			}
		} else {
			processList = new ArrayList<HashMap<String, String>>();
		}
		return processList;
	}

}

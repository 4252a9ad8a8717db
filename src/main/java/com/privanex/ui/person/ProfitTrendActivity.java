/*
 * Shows a fund's return figures and a trend chart over one month, three months or one year.
 * initData reads the fund code, fund type and three figures from the launching intent, fills and
 * colors the text views, adds an empty view next to the chart, and requests the one-month series.
 * Each period button resets the empty view and requests that period again. onResponse parses the
 * reply, turns the records into chart points with toChartData and sets the empty view to loaded,
 * empty or failed by error code.
 */
package com.privanex.ui.person;

import android.net.ParseException;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.FundType;
import com.privanex.common.constant.Period;
import com.privanex.entity.MarkNetData;
import com.privanex.entity.MarkTrendsListData;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.product.MarkNetDataDateComparator;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.ViewUtils;
import com.privanex.widget.chart.Chart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Activity(产品收益走势)
 */
public class ProfitTrendActivity extends BaseActivity {

	// 数据
	@ViewInject(R.id.profit_trend_three_month_increase_tv)
	private TextView threeMonthIncreaseTv;
	@ViewInject(R.id.profit_trend_one_year_increase_tv)
	private TextView oneYearIncreaseTv;
	@ViewInject(R.id.profit_rate_from_create_tv) private TextView rateFromCreateTv;
	@ViewInject(R.id.product_profit_amount_tv) private TextView profitAmountTv;
	@ViewInject(R.id.product_detail_year_increase_tv) private TextView yearIncreaseTv;
	@ViewInject(R.id.product_detail_month_increase_tv) private TextView monthIncreaseTv;
	private Chart chart;
	// 基金代号
	private String fundCode;
	private String profitRate;
	private String yearIncrease;
	private String monthIncrease;
	// 基金类型
	private String fundType;
	// 空界面
	private View emptyView;
	/**
	 * Holds the period last asked for; it is set before each request and on startup.
	 */
	String spanScope;// +界面枚举值（月、季度、年）

	/**********************************************************************
	 * 加载数据
	 * 
	 * @param spanScope
	 *            （月、季度、年）
	 * @param showDialog
	 *            指示进度条显示标识
	 */
	final void loadTrendData(String spanScope, boolean showDialog) {
		HashMap<String, Object> entityMap = new HashMap<String, Object>();
		entityMap.put("instId", Settings.InstId);
		entityMap.put("fundCode", fundCode);//基金代码
		entityMap.put("spanScope", spanScope);//时间范围（月、季、年）
		entityMap.put("cacheLevel", "1");
		// The period is taken from the parameter, not from the spanScope field, so callers pass
		// the value they want.
		PackageManager.getInstance().SendPackage(mContext,
				showDialog, this, Settings.mMarkNetDataCode, entityMap);
	}

	/**
	 * A yyyy-MM-dd value becomes its MM/dd part; text that fails to parse is returned as it was,
	 * so a chart label is never null for non-null input.
	 */
	private String formatDate(String date) {
		SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
		Date current;
		try {
			current = simpleDateFormat1.parse(date);
			SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd");
			return formatter1.format(current);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		spanScope = Period.Month.getValue();
		mTitleMiddleTv.setText(getString(R.string.profit_trend));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		chart = (Chart) findViewById(R.id.chart);
		// The chart gets a software layer, so it is drawn without hardware acceleration.
		chart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		fundCode = getIntent().getStringExtra("fundCode");
		profitRate = getIntent().getStringExtra("profitRate");
		yearIncrease = getIntent().getStringExtra("yearIncrease");
		monthIncrease = getIntent().getStringExtra("monthIncrease");
		fundType = getIntent().getStringExtra("fundTypeKey");
		// The fundTypeKey extra must be present, since equals is called on it; currency funds get
		// rate labels and all other types get growth labels.
		if (fundType.equals(FundType.Currency.getValue())) {
			rateFromCreateTv.setText(getString(R.string.profit_rate_from_create));
			threeMonthIncreaseTv.setText(getString(R.string.three_month_increase_rate));
			oneYearIncreaseTv.setText(getString(R.string.one_year_increase_rate));
		} else {
			rateFromCreateTv.setText(getString(R.string.profit_rate_from_Growth_rate));
			threeMonthIncreaseTv.setText(getString(R.string.Quarter_Growth_rate));
			oneYearIncreaseTv.setText(getString(R.string.Year_Growth_rate));
		}
		profitAmountTv.setText(profitRate);
		StringUtils.getRoseFallColor(mContext, profitAmountTv);
		yearIncreaseTv.setText(yearIncrease);
		StringUtils.getRoseFallColor(mContext, yearIncreaseTv);
		monthIncreaseTv.setText(monthIncrease);
		StringUtils.getRoseFallColor(mContext, monthIncreaseTv);
		// The empty view goes in at child index 4 of the chart's parent and fills it with
		// MATCH_PARENT in both directions.
		emptyView = ViewUtils.getEmptyView(mContext);// 得到空页面
		((ViewGroup) chart.getParent()).addView(emptyView, 4,
				new LinearLayout.LayoutParams(-1, -1));
		loadTrendData(Period.Month.getValue(), false);
	}

	public ArrayList<HashMap<String, String>> toChartData(List<MarkNetData> list) {
		// Sorting happens in place, so the caller's list is reordered; the duplicate check below
		// relies on equal dates being next to each other.
		Collections.sort(list, new MarkNetDataDateComparator(null));
		ArrayList<HashMap<String, String>> chartData = new ArrayList<HashMap<String, String>>();
		String str = "";

		// Only the first record of each date is kept: dates A, A, B give two points, from the
		// first A and from B.
		for (int i = 0; i < list.size(); i++) {
			HashMap<String, String> data = new HashMap<String, String>();
			if (str.equals(list.get(i).getTotaldate()))// 过滤一天 相同日期的数据
				continue;
			else
				str = list.get(i).getTotaldate();
			data.put("ConDate", formatDate(list.get(i).getTotaldate()));
			// Currency funds chart their rate and all other types chart their net value, matching
			// the labels chosen in initData.
			data.put("DayClose", FundType.Currency.getValue().equals(
					fundType) ? list.get(i).getRate() : list
					.get(i).getNetval());
			// The volume field is always "0", because the chart data carries no volume.
			data.put("DayVolume", "0");

			chartData.add(data);
		}
		return chartData;
	}

	/**
	 * 单击事件
	 */
	@OnClick({ R.id.title_left_ibtn, R.id.profit_Month_rbtn,
			R.id.profit_Year_rbtn, R.id.profit_three_month_rbtn })
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.profit_Month_rbtn:// 一个月
			// The empty view is set to loaded before the request, so a previous empty or failed
			// state doesn't stay over the chart while the new period loads.
			ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
			spanScope = Period.Month.getValue();
			loadTrendData(spanScope, true);
			break;
		case R.id.profit_three_month_rbtn:// 三个月
			ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
			spanScope = Period.Season.getValue();
			loadTrendData(spanScope, true);
			break;
		case R.id.profit_Year_rbtn:// 一年
			ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
			spanScope = Period.Year.getValue();
			loadTrendData(spanScope, true);
			break;
		}
	}

	/**
	 * Activity启动回调
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profit_trend_activity);
		initData();
	}

	/**
	 * 获取基金走势图走势数据并赋值
	 */
	@Override
	public void onResponse(String action, String error_code, String content) {
		// The action is not checked, so every reply is parsed as trend data; the outcome depends
		// only on the error code inside the reply.
		MarkTrendsListData markTrendsListData = JSON.parseObject(content,
				MarkTrendsListData.class);
		if (markTrendsListData.getErrorCode().equals(Settings.onResponseSuccess)) {
			List<MarkNetData> list = markTrendsListData.getUuNetvalListData();
			// A success with no records leaves the previous chart in place but still sets the
			// empty view to loaded.
			if (list.size() > 0) {
				chart.setData(toChartData(list), fundType, false, null);
				chart.invalidateChart();
			}
			ViewUtils.setEmptyViewState(mContext, LoadState.loaded,
					emptyView, null);
		} else if (markTrendsListData.getErrorCode().equals(
				Settings.onResponseEmptyData)) {
			// An empty-data code shows the empty state with its listener; any other code counts as
			// a failure and shows the failed state with a retry listener.
			ViewUtils.setEmptyViewState(mContext, LoadState.emptyData,
					emptyView, new EmptyDataListener(this));
		} else {//失败提示对话框
			ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed,
					emptyView, new LoadFailedListener(this));
		}
	}
}

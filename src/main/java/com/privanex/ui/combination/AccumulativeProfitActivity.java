/*
 * Shows a fixed set of seven daily profit entries as vertical bars. onCreate inflates the layout
 * and then calls initData, which sets the title bar, builds the entry list and hands it to the bar
 * widget in one call. The back button is the only click it handles, and it closes the screen.
 */
package com.privanex.ui.combination;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.entity.AccumulativeProfit;
import com.privanex.ui.BaseActivity;
import com.privanex.widget.progress.VerticalProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 累计收益
 */
public class AccumulativeProfitActivity extends BaseActivity {
	/**
	 * Bound by the xUtils view injection, so it is only usable once the layout has been set in
	 * onCreate.
	 */
	@ViewInject(R.id.accumulative_profit_vpbar)
	private VerticalProgressBar profitBar;
	private List<AccumulativeProfit> profits;

	private void initData() {
		mTitleMiddleTv.setText(getString(R.string.accumulative_profit));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		
		// Each entry is built from a number, a date label and a weekday label, and is added in
		// display order; nothing is loaded from the network.
		profits = new ArrayList<AccumulativeProfit>();
		AccumulativeProfit p1 = new AccumulativeProfit(10, "10/1", "周三");
		profits.add(p1);
		
		AccumulativeProfit p2 = new AccumulativeProfit(2, "10/2", "周四");
		profits.add(p2);
		
		AccumulativeProfit p3 = new AccumulativeProfit(4, "10/3", "周五");
		profits.add(p3);
		
		AccumulativeProfit p4 = new AccumulativeProfit(5, "10/4", "周六");
		profits.add(p4);
		
		AccumulativeProfit p5 = new AccumulativeProfit(7, "10/5", "周日");
		profits.add(p5);
		
		AccumulativeProfit p6 = new AccumulativeProfit(9, "10/6", "周一");
		profits.add(p6);
		
		AccumulativeProfit p7 = new AccumulativeProfit(3, "10/7", "周二");
		profits.add(p7);
		
		// The whole list is passed at once, after all seven entries exist.
		profitBar.setDataList(profits);
	}

	/*******************************************************************
	 * 
	 * 点击事件
	 */
	@OnClick(R.id.title_left_ibtn)
	public void onClick(View v) {
		// The base class sees every click first; the switch below only adds closing on the back
		// button.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		}
	}

	/**
	 * Activity启动回调
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accumulative_profit_activity);
		initData();
	}

}

/*
 * Shows the logged-in user's holdings structure as a pie chart two-thirds of the screen wide.
 * initView sizes the chart and sends the holdings request; the reply comes back through
 * onResponse, is parsed into propertyEntity and handed to updatePieChart. That method draws the
 * slices with the radio group. The right title button is hidden, but onClick still routes it to
 * the trade record screen.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.PieChart;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.entity.PersonPropertyEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.combination.TradeRecordActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;

import java.util.HashMap;

public class PersonPropertyActivity extends BaseActivity {

	@ViewInject(R.id.property_structure_pieChart) private PieChart pieChart;
	@ViewInject(R.id.property_structrue_rgp) private RadioGroup structureRadioGroup;
	private PersonPropertyEntity propertyEntity;

	private void initView() {

		mTitleMiddleTv.setText("");
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Integer division runs first: a width of 1000 gives 1000 / 3 = 333, times 2 = 666.
		params.width = AppUtils.getScreenWidth(this) / 3 * 2;
		pieChart.setLayoutParams(params);
		// Blank until the reply, so the no-data message never shows while loading.
		pieChart.setNoDataText("");
		requestPersonProperty();
	}
	
	/**
	 * 更新股权结构饼形图显示
	 */
	private void updatePieChart() {
		// The real no-data message is set only now, so an empty list shows it instead of a blank
		// chart.
		pieChart.setNoDataText(mContext.getString(R.string.property_structure_empty_data));
		if(propertyEntity.getList() == null || propertyEntity.getList().size() == 0)
			return;
		//设置饼形图属性
		boolean sortTag = true;
		ViewUtils.setPieChartProperty(mContext, pieChart, true, propertyEntity.getList(), 
				sortTag, structureRadioGroup);
	}
	
	/**
	 * 请求用户持仓结构
	 */
	private void requestPersonProperty() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// Uses the logged-in user's id and money account; accountType "2" is sent as a fixed
		// value.
		params.put("userID", mApplication.getUserInfo().getUserID());
		params.put("accountType", "2");
		params.put("moneyAccount", mApplication.getUserInfo().getMoneyAccount());
		PackageManager.getInstance().SendPackage(this, true, this, Settings.mPersonProperty,
				params);
	}
	
	@OnClick({2131493104, 2131493461})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.title_right_ibtn:
			intent.setClass(mContext,TradeRecordActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_property_activity);
		DataBaseUtils.saveOperateTrackItem(this, "");
		
		initView();
	}

	@Override
	public void onResponse(String dataCode, String errorCode, String responseStr) {
		super.onResponse(dataCode, errorCode, responseStr);
		
		// Any errored reply returns here, before the data code is examined.
		if(!JacksonUtils.judgeErrorToObj(mContext, errorCode, responseStr, true)) {
			return;
		}
		if(dataCode.equals(Settings.mPersonProperty)) {
			if(!JacksonUtils.judgeErrorToObj(mContext, errorCode, responseStr, true)){
				return;
			}
			// Stored in the field because updatePieChart reads the list from it.
			propertyEntity = JSON.parseObject(responseStr, PersonPropertyEntity.class);
			updatePieChart();
		}
	}

}

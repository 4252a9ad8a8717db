/*
 * Builds the user's own holding page for this fund: the daily and accumulated income, available
 * shares, a profit-rate trend chart and buttons for redeeming or buying. A request is sent from
 * onCreate and again from onNewIntent. Each successful reply replaces meResponse, and showMyInfo
 * redraws every view from it. showMyInfo shows the first trend point through showTrendAt(0) and
 * then feeds the whole trend list to the chart. The other buttons open related screens.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.FundType;
import com.privanex.entity.CoupleEbaoMeResponse;
import com.privanex.entity.CoupleEbaoProfitTrend;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.widget.chart.Chart;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCoupleEbaoActivity extends BaseActivity{
	@ViewInject(R.id.data_date_tv)
	private TextView dataDateTv;
	@ViewInject(R.id.interest_tv)
	private TextView interestTv;
	@ViewInject(R.id.profit_amount_tv)
	private TextView profitAmountTv;
	@ViewInject(R.id.usable_copies_tv)
	private TextView usableCopiesTv;
	@ViewInject(R.id.million_profit_tv)
	private TextView millionProfitTv;
	@ViewInject(R.id.accumulate_profit_tv)
	private TextView accumulateProfitTv;
	@ViewInject(R.id.week_profit_tv)
	private TextView weekProfitTv;
	@ViewInject(R.id.unpay_profit_tv)
	private TextView unpayProfitTv;
	@ViewInject(R.id.profit_chat)
	private Chart profitChart;
	@ViewInject(R.id.trend_date_tv)
	private TextView trendDateTv;
	@ViewInject(R.id.profit_rate_tv)
	private TextView profitRateTv;
	@ViewInject(R.id.trend_profit_tv)
	private TextView trendProfitTv;
	@ViewInject(R.id.purchase_ll)
	private LinearLayout purchaseLl;
	@ViewInject(R.id.redemp_ll)
	private LinearLayout redempLl;
	@ViewInject(R.id.redemp_tv)
	private TextView redempTv;
	@ViewInject(R.id.purchase_tv)
	private TextView purchaseTv;
	
	/**
	 * Replaced on each reply; every display method reads from it, so none may run before the first
	 * successful reply.
	 */
	private CoupleEbaoMeResponse meResponse;
	
	private void requestMyCoupleEbao(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userID", mApplication.getUserInfo().getUserID());
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mMyCoupleEbaoCode, params);
	}
	
	/**
	 * The colour offsets equal the label lengths: "七日年化收益率：" has 8 characters and "万份收益：" has 5,
	 * so only the value after each label turns red.
	 */
	final void showTrendAt(int index){
		trendDateTv.setText(meResponse.getList().get(index).getDataDate());

		String profitRate="七日年化收益率："+meResponse.getList().get(index).getGrowthRate();
		StringUtils.setPartTextColor(profitRateTv, profitRate, getResources().getColor(R.color.red), 8, profitRate.length());
		
		String profitStr="万份收益："+meResponse.getList().get(index).getProfit();
		StringUtils.setPartTextColor(trendProfitTv, profitStr, getResources().getColor(R.color.red),5,profitStr.length());
	}
	
	private void showMyInfo(){
		dataDateTv.setText("数据更新日期："+meResponse.getDataDate());
		// The interest label is visible only when isRate is "1", but its text is set either way.
		if("1".equals(meResponse.getIsRate())){
			interestTv.setVisibility(View.VISIBLE);
		}else{
			interestTv.setVisibility(View.GONE);
		}
		interestTv.setText(meResponse.getRebateCoeff());
		
		profitAmountTv.setText(meResponse.getDayIncome());
		// Only a day income of exactly 0.0 switches the text to gray_heavy.
		if(Double.valueOf(meResponse.getDayIncome())==0.0){
			profitAmountTv.setTextColor(getResources().getColor(R.color.gray_heavy));
		}
		String usableCopiesStr="可用份额（份）："+meResponse.getAvailablevol();
		// Offset 8 is the length of "可用份额（份）：", so only the share count is coloured black.
		StringUtils.setPartTextColor(usableCopiesTv, usableCopiesStr, getResources().getColor(R.color.black), 8, usableCopiesStr.length());
		millionProfitTv.setText(meResponse.getProfit());
		accumulateProfitTv.setText(meResponse.getAddIncome());
		weekProfitTv.setText(meResponse.getWeekIncome());
		unpayProfitTv.setText(meResponse.getUnpaidProfit());
		
		// Redemption is enabled only when available shares are greater than 0. Both the container
		// and its label get the same state.
		redempLl.setEnabled(((Double.valueOf(meResponse.getAvailablevol())>0)));
		redempTv.setEnabled(!((Double.valueOf(meResponse.getAvailablevol())>0))?false:true);
		
		// An empty server message enables buying and shows "申购". Otherwise both views are disabled
		// and the message itself becomes the button text.
		boolean isGo=TextUtils.isEmpty(meResponse.getMessage());
		purchaseLl.setEnabled(isGo);
		purchaseTv.setEnabled(isGo);
		if(isGo){
			purchaseTv.setText("申购");
		}else{
			purchaseTv.setText(meResponse.getMessage());
		}
		showTrendAt(0);
		showProfitChart();
	}
	
	private void showProfitChart(){
		ArrayList<HashMap<String,String>> chartList=new ArrayList<HashMap<String,String>>();
		// Each trend point becomes one chart row: the date formatted by
		// StringUtils.dateToSpecialString, the growth rate as DayClose and a fixed DayVolume of
		// "0".
		for(CoupleEbaoProfitTrend profitTrend : meResponse.getList()){
			HashMap<String, String> trendMap=new HashMap<String, String>();
			trendMap.put("ConDate", StringUtils.dateToSpecialString(profitTrend.getDataDate()));
			trendMap.put("DayClose", profitTrend.getGrowthRate());
			trendMap.put("DayVolume", "0");
			chartList.add(trendMap);
		}
		profitChart.setData(chartList, FundType.Currency.getValue(), false,new MyCoupleEbaoClickListener(this));
		profitChart.invalidateChart();
	}
	
	@Override
	@OnClick({R.id.nav_back_ibtn,R.id.nav_detail_btn,R.id.redemp_ll,R.id.purchase_ll,
			R.id.accumulate_detail_rl,R.id.interest_tv,R.id.unpay_profit_label_v})
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()) {
		case R.id.nav_back_ibtn:
			finish();
			break;
		case R.id.nav_detail_btn:
			startActivity(new Intent(mContext, CoupleEbaoConfigActivity.class));
			break;
		case R.id.redemp_ll:
			startActivity(new Intent(mContext, CoupleEbaoRedempActivity.class));
			break;
		case R.id.purchase_ll:
			// The purchase screen opens only when AppUtils.checkOpenAccountState returns true for
			// mode 1.
			if(AppUtils.checkOpenAccountState(this,mApplication,1)){
				startActivity(new Intent(mContext, CoupleEbaoPurchaseActivity.class));
			}
			break;
		case R.id.accumulate_detail_rl:
			startActivity(new Intent(mContext, CoupleEbaoProfitActivity.class));
			break;
		case R.id.interest_tv:
			startActivity(new Intent(mContext, InterestProfitActivity.class));
			break;
		case R.id.unpay_profit_label_v:
			AppUtils.goToProfitInstructionActivity(mContext, "", "http://trade.app.example:60060/uhb/unpaid-earnings.html");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_couple_ebao_activity);
		// The chart is set up before the request goes out, so its settings are in place when
		// showProfitChart later calls setData.
		profitChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		profitChart.setLinesHidden(true);
		profitChart.setZeroBased(true);
		profitChart.setDetailHidden(true);
		requestMyCoupleEbao();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		requestMyCoupleEbao();
	}

	@Override
	public void onResponse(String tag, String result, String data) {
		super.onResponse(tag, result, data);
		if(tag.equals(Settings.mMyCoupleEbaoCode)){
			if(JacksonUtils.judgeErrorToObj(mContext, result, data, true)){
				meResponse=JSON.parseObject(data, CoupleEbaoMeResponse.class);
				showMyInfo();
			}
		}
	}
}

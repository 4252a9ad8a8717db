/*
 * Loads the user's coupon interest profit summary and lists each related fund. onCreate registers
 * the list click listener and sends the request. onResponse parses the reply into profitEntity,
 * binds its rrList to the list adapter and fills the header values. A tap on a row opens
 * CombProfitActivity for that row's fund and coupon.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.InterestProfitAdapter;
import com.privanex.entity.InterestProfitEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.person.TouTouCurrencyActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;

/**
 * 加息收益
 *
 */
public class InterestProfitActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	@ViewInject(R.id.tv_data_date)
	private TextView dataDateTv;
	@ViewInject(R.id.tv_day_profit)
	private TextView dayProfitTv;
	@ViewInject(R.id.tv_accumulate_profit)
	private TextView accumulateProfitTv;
	@ViewInject(R.id.lv_fund)
	private ListView fundListLv;
	
	/**
	 * Holds the parsed reply. Its rrList feeds both the adapter and onItemClick, so row positions
	 * line up with list indexes.
	 */
	private InterestProfitEntity profitEntity;
	private InterestProfitAdapter fundAdapter;
	
	private void requestInterestDetail(){
		HashMap<String, Object> params=new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userId", mApplication.getUserInfo().getUserID());
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mCouponInterestUseDetailCode, params);
	}
	
	private void showProfitInfo(){
		dataDateTv.setText("更新日期："+profitEntity.getUpdateTime());
		dayProfitTv.setText(profitEntity.getDay_profit());
		// A day profit of exactly 0, or one that cannot be read as a number, uses the No colour.
		// Any other number uses yellow_dark.
		if(StringUtils.isCanChangeStringtoDouble(profitEntity.getDay_profit())){
			dayProfitTv.setTextColor(Double.parseDouble(profitEntity.getDay_profit())==0?getResources().getColor(R.color.No):getResources().getColor(R.color.yellow_dark));
		}else{
			dayProfitTv.setTextColor(getResources().getColor(R.color.No));
		}
		accumulateProfitTv.setText("累计加息收益："+profitEntity.getSum_profit()+"元");
	}
	
	@Override
	@OnClick({R.id.title_left_ibtn,R.id.ll_toutou_coin})
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.ll_toutou_coin:
			startActivity(new Intent(mContext,TouTouCurrencyActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_profit);
		mTitleMiddleTv.setText("加息收益");
		// The list has no adapter until the reply arrives, so onItemClick cannot fire before
		// profitEntity is set.
		fundListLv.setOnItemClickListener(this);
		requestInterestDetail();
	}

	@Override
	public void onResponse(String tag, String result, String data) {
		super.onResponse(tag, result, data);
		if(Settings.mCouponInterestUseDetailCode.equals(tag)){
			if(JacksonUtils.judgeErrorToObj(mContext, result, data, true)){
				profitEntity=JSON.parseObject(data, InterestProfitEntity.class);
				// A new adapter is built for each successful reply instead of updating the old
				// one.
				fundAdapter=new InterestProfitAdapter(mContext, profitEntity.getRrList());
				fundListLv.setAdapter(fundAdapter);
				showProfitInfo();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent profitIntent=new Intent(mContext, CombProfitActivity.class);
		// Profit type 2, together with the row's fundCode and couponsId, is passed on to
		// CombProfitActivity.
		profitIntent.putExtra("profitType", 2);
		profitIntent.putExtra("fundCode", profitEntity.getRrList().get(position).getFundCode());
		profitIntent.putExtra("couponsId", profitEntity.getRrList().get(position).getCouponsId());
		startActivity(profitIntent);
	}

}

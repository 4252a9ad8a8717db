/*
 * Shows a redemption form for one fund holding and checks the requested share count before handing
 * off to the confirmation screen. onCreate sends one request, and onResponse fills personInfo from
 * the reply and writes the bank, arrival time and limits into the views. A tap on the redeem
 * button checks the input against those limits. Only a value that passes every check is stored on
 * personInfo, which is then passed on with operate type 1.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.entity.CoupleEbaoPersonInfoResponse;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;

/**
 * 赎回申请
 *
 */
public class CoupleEbaoRedempActivity extends BaseActivity {
	@ViewInject(R.id.bank_name_tv)
	private TextView bankNameTv;
	@ViewInject(R.id.arrive_time_tv)
	private TextView arriveTimeTv;
	@ViewInject(R.id.max_redemp_amount_tv)
	private TextView maxRedempAmountTv;
	@ViewInject(R.id.limit_amount_tv)
	private TextView limitAmountTv;
	@ViewInject(R.id.redemp_amount_tv)
	private EditText redempAmountEdt;
	
	/**
	 * Null until the info reply is parsed; the redeem button does nothing while it is null.
	 */
	private CoupleEbaoPersonInfoResponse personInfo;
	
	/**
	 * The reply comes back through onResponse under the tag Settings.mCoupleEbaoRedempInfoCode.
	 */
	private void requestRedempInfo(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mCoupleEbaoRedempInfoCode, params);
	}
	
	private void showRedempInfo(){
		bankNameTv.setText("赎回到账："+personInfo.getBankName());
		arriveTimeTv.setText("到账时间："+personInfo.getArrivalTime());
		maxRedempAmountTv.setText("可赎回份额（份）："+personInfo.getAmount());
		// The minimum is shown only as a hint; onClick enforces it.
		redempAmountEdt.setHint("最低赎回份额"+personInfo.getMinSalesAmount()+"份起");
		// The single and daily limits fill the %1$s and %2$s placeholders in that order.
		limitAmountTv.setText(String.format("单笔赎回%1$s份，单日赎回%2$s份", personInfo.getMaxSalesAmount(),personInfo.getMaxSalesAmountDay()));
	}

	/**
	 * Whatever Double.valueOf parses counts as a number, so a leading sign or a decimal point is
	 * accepted.
	 */
	private static boolean isNumber(String s){
		try{
			Double.valueOf(s);
			return true;
		}catch(NumberFormatException e){
			return false;
		}
	}

	@Override
	@OnClick({R.id.title_left_ibtn,R.id.redemp_btn})
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.redemp_btn:
			if(personInfo!=null){
				if(TextUtils.isEmpty(redempAmountEdt.getText().toString())){
					Toast.makeText(mContext, "请输入赎回份额", Toast.LENGTH_SHORT).show();
				}else if(!isNumber(redempAmountEdt.getText().toString())){
					Toast.makeText(mContext, "请输入正确的赎回份额", Toast.LENGTH_SHORT).show();
				}else if(Double.valueOf(personInfo.getAmount())<Double.valueOf(redempAmountEdt.getText().toString())){
					Toast.makeText(mContext, "赎回份额不能大于可赎回份额", Toast.LENGTH_SHORT).show();
				}else if(Double.valueOf(personInfo.getMinSalesAmount())>Double.valueOf(redempAmountEdt.getText().toString())){
					Toast.makeText(mContext, "赎回份额不能低于最低赎回份额"+personInfo.getMinSalesAmount()+"份", Toast.LENGTH_SHORT).show();
				}else if(Double.valueOf(personInfo.getMaxSalesAmount())<Double.valueOf(redempAmountEdt.getText().toString())){
					Toast.makeText(mContext, "赎回份额不能大于单笔赎回限额", Toast.LENGTH_SHORT).show();
				}else{
					// The accepted amount is written onto the same personInfo object that is then
					// sent as the coupleEbaoPersonInfo extra.
					personInfo.setTradeAmount(redempAmountEdt.getText().toString());
					Intent redempIntent=new Intent(mContext, CoupleEbaoOperateConfirmActivity.class);
					redempIntent.putExtra("operateType", 1);
					redempIntent.putExtra("coupleEbaoPersonInfo", personInfo);
					startActivity(redempIntent);
				}
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.couple_ebao_redemp_activity);
		mTitleMiddleTv.setText("赎回申请");
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		requestRedempInfo();
	}
	
	@Override
	public void onResponse(String tag, String result, String data) {
		super.onResponse(tag, result, data);
		// Replies with other tags are left to the base class call above.
		if(tag.equals(Settings.mCoupleEbaoRedempInfoCode)){
			if(JacksonUtils.judgeErrorToObj(mContext, result, data, true)){
				personInfo=JSON.parseObject(data, CoupleEbaoPersonInfoResponse.class);
				showRedempInfo();
			}
		}
	}

}

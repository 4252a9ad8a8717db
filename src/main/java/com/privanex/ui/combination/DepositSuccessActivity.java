/*
 * Shows the result of a completed combination deposit using values passed in the launching
 * Intent's extras. onCreate records an operate-track item, sets the title and calls
 * fillDepositInfo. onClick then lets the user leave the screen, go back to the home screen or open
 * the profit instructions page.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.HomeActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.StringUtils;

/**
 * 组合充值成功页面
 * 
 *
 */
public class DepositSuccessActivity extends BaseActivity {
	@ViewInject(R.id.money_count_tv)
	private TextView moneyCountTv;
	@ViewInject(R.id.money_date_tv)
	private TextView moneyDateTv;
	@ViewInject(R.id.calculate_date_tv)
	private TextView calculateDateTv;
	@ViewInject(R.id.profit_grant_date_tv)
	private TextView profitGrantDateTv;
	@ViewInject(R.id.combination_charge_success_call_tv)
	private TextView combinationChargeSuccessCallTv;
	
	/**
	 * 填写组合充值成功信息
	 */
	private void fillDepositInfo(){
		// Reads the TradeMoney, tradeDate, calculateDate and grantDate extras. These keys must
		// match whatever the launching screen puts in the Intent.
		Bundle bundle = getIntent().getExtras();
		moneyCountTv.setText(String.format(getString(R.string.withdraw_success_money), bundle.getString("TradeMoney"))); //充值金额
		moneyDateTv.setText(bundle.getString("tradeDate"));
		calculateDateTv.setText(bundle.getString("calculateDate"));
		profitGrantDateTv.setText(bundle.getString("grantDate"));
		
		String callText = String.format(getString(R.string.call_service_phone_xliff), getString(R.string.service_phone));
		// The text from offset 13 to its end is given the yellow_dark colour and the call-service
		// listener.
		StringUtils.setTextPartClick(mContext, combinationChargeSuccessCallTv, callText,
				13, callText.length(), getResources().getColor(R.color.yellow_dark),
				new CallServiceClickListener(DepositSuccessActivity.this));
	}
	
	@Override
	@OnClick({R.id.title_left_ibtn,R.id.combination_charge_success_back_btn,R.id.combination_charge_success_continue_btn,R.id.profit_instruction_btn})
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		// This only closes this screen, so the user returns to whichever screen opened it.
		case R.id.combination_charge_success_continue_btn://继续充值
			finish();//关闭当前界面
			break;
		case R.id.combination_charge_success_back_btn://返回首页
			// FLAG_ACTIVITY_CLEAR_TOP makes an existing HomeActivity in the task come to the front
			// and removes the activities above it, including this one.
			Intent intent = new Intent(mContext,HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.profit_instruction_btn://收益说明
			AppUtils.goToProfitInstructionActivity(mContext,mContext.getString(R.string.profit_introduction),
					"http://app.example:60060/html/H5-In-App/rules/instruction/deposit.html");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.combination_recharge_success_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0028");
		mTitleMiddleTv.setText(R.string.combination_recharge);
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		fillDepositInfo();
	}
	
}

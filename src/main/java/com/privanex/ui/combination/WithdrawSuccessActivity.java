/*
 * Shows the result of a submitted withdrawal. onCreate sets the layout and title, hides the right
 * title button and calls showWithdrawInfo, which fills in the amount, dates, arrival note,
 * service-call link and receiving bank from the launching intent and the user info. Button clicks
 * go back, return to HomeActivity or open the withdrawal rules page.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.HomeActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.StringUtils;
import com.privanex.util.ViewUtils;

/*****************************************************************************
 * Summary: 提现成功
 * 
 ******************************************************************************/
public class WithdrawSuccessActivity extends BaseActivity {

	// 提现金额
	@ViewInject(R.id.money_count_tv)
	private TextView moneyCountTv;
	// 提现时间
	@ViewInject(R.id.money_date_tv)
	private TextView moneyDateTv;
	// 收益发放时间
	@ViewInject(R.id.profit_grant_tv)
	private TextView profitGrantTv;
	// 预计到账时间
	@ViewInject(R.id.predict_account_tv)
	private TextView predictAccountTv;
	// 立即拨打
	@ViewInject(R.id.combination_charge_success_call_tv)
	private TextView chargeCallTv;
	// 接收银行图标
	@ViewInject(R.id.withdrawa_success_bank_iv)
	private ImageView bankIconIv;
	// 接收银行
	@ViewInject(R.id.withdrawa_success_bank_tv)
	private TextView bankNameTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.combination_withdraw_success_activity);

		// 提现
		mTitleMiddleTv.setText(R.string.combination_withdraw_cash);
		mTitleRightIbtn.setVisibility(View.INVISIBLE);

		// 获取提交成功信息
		showWithdrawInfo();
	}

	@OnClick({ R.id.title_left_ibtn, R.id.buy_fund_btn, R.id.combination_charge_success_back_btn,
			R.id.profit_instruction_btn })
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {

		// 左侧按钮（返回）
		case R.id.title_left_ibtn:
			finish();
			break;
		// 购买基金
		case R.id.buy_fund_btn:
			Intent fundIntent = new Intent(mContext, HomeActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing HomeActivity, and
			// the "index" extra is set to 5 for it.
			fundIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			fundIntent.putExtra("index", 5);
			startActivity(fundIntent);
			break;

		// 返回
		case R.id.combination_charge_success_back_btn:
			Intent toIntent = new Intent(mContext, HomeActivity.class);
			toIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(toIntent);
			break;
		case R.id.profit_instruction_btn:
			/* 收益说明 */
			AppUtils.goToProfitInstructionActivity(mContext,mContext.getString(R.string.profit_introduction),"http://service.example:60060/html/H5-In-App/rules/instruction/withdrawal.html");
			break;

		}

	}

	/**
	 * Function: 显示提现信息
	 */
	private void showWithdrawInfo() {

		// The intent must carry extras, because getExtras is used without a null check;
		// TradeMoney, tradeDate and accountDate are read as strings and tradeWay as an int.
		Bundle bundle = getIntent().getExtras();

		// 设置文本信息
		moneyCountTv.setText(String.format(getString(R.string.CombinationWithdraw_amount_prompt),
				bundle.getString("TradeMoney")));
		moneyDateTv.setText(bundle.getString("tradeDate"));

		// 预计到账时间
		predictAccountTv.setText(bundle.getString("accountDate"));

		// 收益发放时间
		if (bundle.getInt("tradeWay") == 0) {
			profitGrantTv.setText("实时到账，"+"请查看银行卡账户");
		} else {
			profitGrantTv.setText("预计到账");
		}

		// 立即拨打
		String callStr = String.format(getString(R.string.call_service_phone_xliff),
				getString(R.string.service_phone));

		// Characters from offset 13 to the end of the formatted text are coloured dark yellow and
		// made clickable, with clicks handled by CallServiceClickListener.
		StringUtils.setTextPartClick(mContext, chargeCallTv, callStr, 13, callStr.length(),
				getResources().getColor(R.color.yellow_dark), new CallServiceClickListener(this));

		// 设置银行卡信息
		if (mApplication != null && mApplication.getUserInfo() != null && mContext != null) {
			ViewUtils.setBankViewValue(mContext, mApplication.getUserInfo().getMoneyAccountName(), bankIconIv, bankNameTv,
					mApplication.getUserInfo().getMoneyAccountBankID());
		}

	}

}

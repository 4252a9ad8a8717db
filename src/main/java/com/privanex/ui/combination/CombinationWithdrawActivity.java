/*
 * Runs the withdrawal screen for the combination account, in two network stages. On resume it
 * checks the bank city info and requests the account info through HttpUtils with a
 * WithdrawInfoCallback. Replies to PackageManager requests come back to onResponse and are matched
 * by method code. The recharge-prompt reply fills profitEntity, and refreshLimits then chooses
 * fast or ordinary withdrawal and sets withdrawCap. Only after that is the amount field enabled.
 * The withdraw reply lowers the displayed balance and opens the success screen. combInfo and
 * profitEntity are shared state that the limit, click and reply paths read without null checks.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.access.security.MD5Util;
import com.privanex.common.DialogHelper;
import com.privanex.common.MyApplication;
import com.privanex.entity.CombInfoEntity;
import com.privanex.entity.CombProfitEntity;
import com.privanex.entity.MentionNow;
import com.privanex.entity.ResponseBody;
import com.privanex.network.ErrorMessages;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.person.ActivityDetailActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.ViewUtils;

import java.util.HashMap;

public class CombinationWithdrawActivity extends BaseActivity {
	
	/**
	 * Filled once in initViews from the user's money account name and bank ID.
	 */
	@ViewInject(R.id.combination_withdraw_bank_layout)
	private ViewGroup bankLayout;  
     
	
	
	/**
	 * Disabled in initViews and enabled only after the recharge-prompt reply has set the limits,
	 * so no amount can be typed while withdrawCap is still 0.
	 */
	@ViewInject(R.id.combination_withdraw_amount_edt)
	EditText amountEdt;
	
	@ViewInject(R.id.bank_brief_info_limit_tv)
	private TextView limitTv;
	
	@ViewInject(R.id.combination_withdraw_desirable_balance_tv)
	private TextView desirableBalanceTv;
	
	@ViewInject(R.id.combination_withdraw_desirable_balance_date_tv)
	private TextView desirableBalanceDateTv;
	
	@ViewInject(R.id.combination_withdraw_prompt_tv)
	private TextView promptTv;
	
	
	@ViewInject(R.id.combination_withdraw_confirm_btn)
	private Button confirmBtn;
	
	
	
	
	/**
	 * Read without null checks by showPacketInfo, refreshLimits, the ordinary-cash click and the
	 * success reply, so it must be assigned before any of them runs. Its packet money string is
	 * parsed as a double and shown as the withdrawable balance.
	 */
	CombInfoEntity combInfo;
	
	
	
	
	
	/**
	 * Daily ceiling for fast withdrawal; refreshLimits subtracts the parsed per-day figure from it
	 * to get the room left today.
	 */
	private final double maxLimit = 500000;
	
	/**
	 * Single fast withdrawal ceiling; refreshLimits caps withdrawCap at this even when the balance
	 * is larger.
	 */
	private final double fastLimit = 50000;
	
	
	
	@ViewInject(R.id.rl_fast_withdraw)
	private RelativeLayout fastWithdrawLayout;
	
	@ViewInject(R.id.combination_withdraw_fast_cash_cb)
	private CheckBox fastCashCb;
	@ViewInject(R.id.combination_withdraw_fast_cash_tv)
	private TextView fastCashTv;
	@ViewInject(R.id.combination_withdraw_common_cash_cb)
	private CheckBox commonCashCb;
	@ViewInject(R.id.combination_withdraw_common_cash_tv)
	private TextView commonCashTv;
	
	
	
	/**
	 * 最大金额
	 *对于快速提现 50000
	 *对于普通提现 可提现余额
	 */
	double withdrawCap = 0;
	
	
	
	
	/**
	 * Null until the recharge-prompt reply arrives; while it is null, both checkbox clicks do
	 * nothing.
	 */
	private CombProfitEntity profitEntity = null;
	
	
	
	/**
	 * Runs once from onCreate after the layout is set; it never enables the amount field itself.
	 */
	private void initViews() {
		StringUtils.setPricePoint(amountEdt);
		mTitleMiddleTv.setText(getString(R.string.combination_withdraw_cash));
		
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		
		limitTv.setVisibility(View.GONE);
		
		amountEdt.setEnabled(false);
		// The watcher is attached once here and stays for the life of the activity.
		amountEdt.addTextChangedListener(new WithdrawAmountWatcher(this));
		
		ViewUtils.setBankViewValue(mContext, mApplication.getUserInfo().getMoneyAccountName(), bankLayout, mApplication.getUserInfo().getMoneyAccountBankID());
		
		
		
		
	}
	
	
	/**
	 * Chooses the withdrawal mode from profitEntity.isFast and derives withdrawCap. In fast mode
	 * the cap is min(balance, fastLimit), then it is lowered to maxLimit minus the parsed figure.
	 * Example: balance 80000 and figure 470000 give min(80000, 50000) = 50000, then 500000 -
	 * 470000 = 30000, so the hint reads ≤30000.0.
	 */
	private void refreshLimits(){
		double ke = 500000;
		try {
			// If this string does not parse, a toast shows the exception and the method returns
			// before touching the checkboxes, the hint or the cap.
			ke = Double.valueOf(profitEntity.getCustnoFastEnchashPerDayStr());
		} catch (Exception e) {
			showToast(e.toString());
			return ;
		}
		
		// Without fast support, ordinary withdrawal is forced: fast is disabled and unchecked, and
		// ordinary is checked and then locked so it cannot be cleared.
		if (!profitEntity.isFast()) {
			//不支持快速提现
			fastWithdrawLayout.setBackgroundResource(R.drawable.edittext_border_unround_corner_gray_bg_unable);
			fastCashCb.setEnabled(false);
			fastCashCb.setChecked(false);
			
			fastCashTv.setTextColor(getResources().getColor(R.color.gray_heavy));
			
			commonCashCb.setChecked(true);
			commonCashCb.setEnabled(false);
			
			//普通提现
			amountEdt.setHint("≤" + combInfo.getPacketMoney());
			
			
			withdrawCap = Double.valueOf(combInfo.getPacketMoney());
		}else {
			fastCashCb.setChecked(true);
			commonCashCb.setChecked(false);
			
			//快速提现
			if(Double.valueOf(combInfo.getPacketMoney()) <= fastLimit){
				withdrawCap = Double.valueOf(combInfo.getPacketMoney());
			}else {
				withdrawCap = fastLimit;
			}
			//快速提现金额不允许大于当日剩余额度
			if(withdrawCap > maxLimit -ke){
				withdrawCap = maxLimit - ke;	
			}
			
			amountEdt.setHint("≤" + withdrawCap);
		}
		
	   // Set in both modes, so the ordinary option always shows the arrival time from the latest
	   // reply.
	   commonCashTv.setText("普通取现，"+ profitEntity.getCalTime() +"到账");
			
	}
	
	
	
	
	//发送网络请求
	private void requestCombInfo() {
		
		
		// Does not request when the bank city info is empty or equals the not-set string, so the
		// screen stays without data until that info is filled in.
		if (TextUtils.isEmpty(((MyApplication) getApplication()).getUserInfo().getBankCityInfo())
				||((MyApplication) getApplication()).getUserInfo().getBankCityInfo().equals(getString(R.string.IsNotSet))) {
			return ;
		}
		HttpUtils.requestCombination(this.mContext, true, mApplication.getUserInfo().getUserID(), mApplication.getUserInfo().getMoneyAccount(), new WithdrawInfoCallback(this));
		
	}

	
	
	
	/**
	 * Builds the withdraw request from the current checkbox state and field text; its reply is
	 * handled in onResponse under mMentionNow.
	 */
	final void submitWithdraw(String pwd){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userId", ((MyApplication)getApplication()).getUserInfo().getUserID());
		params.put("moneyAccount", mApplication.getUserInfo().getMoneyAccount());

		// 1 means fast and 0 means ordinary; the success screen's tradeWay extra uses the opposite
		// coding.
		params.put("enchashmentChoose", fastCashCb.isChecked() ? 1:0);
		params.put("applicationAmount", amountEdt.getText().toString());
		// A new UUID is made for each call, so every submission has its own application number.
		params.put("applicationNo", StringUtils.getUUID(mContext));
		// The password is MD5-packed and then passed through pwdEncrypt, so the plain text never
		// goes into this map.
		params.put("transPwd", MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(pwd.getBytes())));
		
		PackageManager.getInstance().SendPackage(this, true, this, Settings.mMentionNow, params);
		
	}
	
	/**
	 * Its reply sets profitEntity, the arrival date and the limits in onResponse.
	 */
	final void requestRechargePrompt(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userId", mApplication.getUserInfo().getUserID());
		PackageManager.getInstance().SendPackage(this, true, this,Settings.mCombRechargePromptCode, params);
		
		
	}

	
	
	/**
	 * Needs combInfo to be set. The empty check runs before the parse, so an empty balance
	 * disables the confirm button instead of throwing.
	 */
	final void showPacketInfo(){
		promptTv.setText(combInfo.getMsg());
		amountEdt.setHint("≤" + combInfo.getPacketMoney());
		desirableBalanceTv.setText(combInfo.getPacketMoney() + getString(R.string.yuan_without_bracket));
	
		if(TextUtils.isEmpty(combInfo.getPacketMoney()) || Double.valueOf(combInfo.getPacketMoney()) <= 0){
			confirmBtn.setBackgroundResource(R.drawable.button_border_round_corner_gray_bg);
			confirmBtn.setEnabled(false);
		}
		
	}
	
	/**
	 * 监听click事件，最好是用OnClick注解，方便维护和增强可读性。
	 */
	@Override
	@OnClick({R.id.title_left_ibtn, R.id.combination_withdraw_instruction_btn,
		R.id.combination_withdraw_confirm_btn,
		R.id.combination_withdraw_fast_cash_cb,
		R.id.combination_withdraw_common_cash_cb})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.title_left_ibtn:
			finish();
			break;
			
		// Acts only when ordinary is the current choice; refreshLimits re-checks fast,
		// recalculates the cap, and the field is then cleared.
		case R.id.combination_withdraw_fast_cash_cb:
			if(profitEntity != null){
				if(commonCashCb.isChecked()){
					refreshLimits();
					//清空EditText 防止误操作
					amountEdt.setText("");
	
				}
			}
			break;
		// Switching from fast to ordinary lifts the cap to the full balance and clears the field,
		// so an amount typed under the fast limit is not kept.
		case R.id.combination_withdraw_common_cash_cb:
			
			if(profitEntity != null){
				if (fastCashCb.isChecked()) {
					fastCashCb.setChecked(false);
					commonCashCb.setChecked(true);
					
					//普通提现
					
					withdrawCap = Double.valueOf(combInfo.getPacketMoney());
					amountEdt.setText("");
					amountEdt.setHint("≤" + combInfo.getPacketMoney());
					
				}
				
			}
			break;

		case R.id.combination_withdraw_confirm_btn:
			// Only requires a non-empty, non-zero amount; this check does not compare the amount
			// with withdrawCap.
			if(!TextUtils.isEmpty(amountEdt.getText().toString()) && Float.parseFloat(amountEdt.getText().toString())!=0)
				DialogHelper.showTradePasswordDialog(mContext, mApplication.getUserInfo().getIsTransPwd(), 
					new WithdrawPwdCallback(this));
			else {
				showToast(getString(R.string.please_input_withdraw_amount));
			}
			break;
			
		case R.id.combination_withdraw_instruction_btn:
			Intent intent = new Intent(mContext,ActivityDetailActivity.class);
			intent.putExtra("mTitleMiddle", getString(R.string.withdraw_introduction));
			intent.putExtra("link", "http://union.example:60060/html/H5-In-App/rules/instruction/withdrawal.html");
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.combination_withdraw_activity);
		initViews();
	}

	@Override
	public void onResponse(String methodName, String error, String threadInfo) {
		
		if (Settings.mMentionNow.equals(methodName)) {
			if (JacksonUtils.judgeErrorToObj(mContext, getResources().getString(R.string.withdraw_failed), error, threadInfo, false)) {
				MentionNow mention = JSON.parseObject(threadInfo, MentionNow.class);
				if (mention.getErrorCode().equals(Settings.onResponseSuccess)) {
					
					// Lowers the local balance by the amount still in the field. For example,
					// 1200.5 and 200 give "1000.5", which the label then shows.
					combInfo.setPacketMoney(String.valueOf(Double.valueOf(combInfo.getPacketMoney()) 
							- Double.valueOf(amountEdt.getText().toString())));
					desirableBalanceTv.setText(combInfo.getPacketMoney() + getString(R.string.yuan_without_bracket));
					Intent intent = new Intent(mContext, WithdrawSuccessActivity.class);
					intent.putExtra("TradeMoney", mention.getApplicationAmount());
					intent.putExtra("tradeDate", mention.getCurrentTime());
					intent.putExtra("accountDate", mention.getCalTime());
					// 0 means fast here, the opposite of enchashmentChoose.
					intent.putExtra("tradeWay", fastCashCb.isChecked() ? 0:1);

					startActivity(intent);
				}
			} else {
				
				// Codes 3001 and 3003 show a toast and 3002 opens the find-password dialog. Any
				// other code shows a failure dialog, except the local general error code, which
				// gets no dialog here.
				ResponseBody errorBody = JSON.parseObject(threadInfo, ResponseBody.class);
				if(errorBody.getErrorCode().equals("3001")){
					this.showToast(errorBody.getErrorMessage());
				}else if (errorBody.getErrorCode().equals("3002")) {
					DialogHelper.showFindPasswordDialog(mContext, getResources().getString(R.string.prompt_box),errorBody.getErrorMessage());
				}else if (errorBody.getErrorCode().equals("3003")) {
					this.showToast(errorBody.getErrorMessage());
				}else {
					if(!String.valueOf(ErrorMessages.ERR_LOCAL_GENERAL).equals(errorBody.getErrorCode())) {
						//App失败提示弹窗
					      DialogHelper.showPromptDialog(mContext, getResources().getString(R.string.withdraw_failed), errorBody.getErrorMessage(), null,getResources().getString(R.string.known), null);	
					}
				}
			
			}
		} 
		
		else if (methodName.equals(Settings.mCombRechargePromptCode)) {
			
			// A successful reply sets profitEntity, shows the arrival date, applies the limits and
			// only then enables the amount field.
			if (JacksonUtils.judgeErrorToObj(mContext, error, threadInfo,true)) {
				profitEntity = JSON.parseObject(threadInfo, CombProfitEntity.class);
				
				desirableBalanceDateTv.setText(getString(R.string.predict_to_account_date_with_symbol) + profitEntity.getCalTime());
				
				refreshLimits();
				
				amountEdt.setEnabled(true);
				
			}
			
		}
		
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// The bank city check and the info request run on every resume, so the data reloads each
		// time the screen returns to the front.
		AppUtils.checkBankCityInfo(this, new WithdrawCloseClickListener(this));
		
		requestCombInfo();
	}
	
	

}

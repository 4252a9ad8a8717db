/*
 * First step of a U活宝 purchase. onResume queries the user's person info, and onResponse fills in
 * the available amount, the limits and the first pay mode from the reply. The purchase button
 * checks the entered amount against those limits and the selected pay mode and stores it as the
 * trade amount. It then either opens CoupleEbaoOperateConfirmActivity directly or first shows a
 * wallet prompt dialog. Until the first reply arrives, personInfo is null and the purchase button
 * does nothing.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.DialogHelper;
import com.privanex.entity.CoupleEbaoPayWay;
import com.privanex.entity.CoupleEbaoPersonInfoResponse;
import com.privanex.ui.BaseActivity;
import com.privanex.util.ImageUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * U活宝申购第一页
 */
public class CoupleEbaoPurchaseActivity extends BaseActivity{
	
	@ViewInject(R.id.bank_name_tv)//银行名称
	private TextView bankNameTv;
	@ViewInject(R.id.bank_label_iv)//银行标识
	private ImageView bankLabelIv;
	@ViewInject(R.id.valid_balance_tv)//有效余额
	private TextView validBalanceTv;
	@ViewInject(R.id.purchase_amount_tv)//申购份额
    EditText purchaseAmountEt;
	@ViewInject(R.id.current_amount_limit_tv)//当前可购份额
    private TextView currentAmountLimitTv;
	@ViewInject(R.id.limit_amount_tv)//限额标签
    private TextView limitAmountTv;
	@ViewInject(R.id.agreement_cb)//协议复选框
    private CheckBox agreementCb;
	@ViewInject(R.id.purchase_btn)//申购按钮
    Button purchaseBtn;
	
	/**
	 * Filled from the person-info reply and passed whole, with the trade amount set, to the
	 * confirmation page.
	 */
	CoupleEbaoPersonInfoResponse personInfo;
	/**
	 * Pay-mode index sent to the confirmation page as "position"; it starts at 0, and no code in
	 * this class changes it.
	 */
	int selectedPayIndex;

	/**
	 * 查询用户当前信息
	 */
	private void queryPersonInfo(){
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, true, this, 
				Settings.mCoupleEbaoPersonInfoCode, params);
	}
	
	/**
	 * 显示支付方式
	 * @param position
	 */
	private void showPayWay(int position){
		// position must be within getPayModes(); onResponse calls this only with 0, after checking
		// that the list is not empty.
		CoupleEbaoPayWay payWay = personInfo.getPayModes().get(position);
		bankNameTv.setText(payWay.getBankName());
		validBalanceTv.setText(payWay.getBankLimit());
		ImageUtils.getBitmapUtils(mContext).display(bankLabelIv, payWay.getBankIcon());
	}
	
	/**
	 * 进入申购确认页
	 */
	final void openConfirmPage(){
		Intent intent = new Intent(mContext, CoupleEbaoOperateConfirmActivity.class);
		intent.putExtra("operateType", 0);
		intent.putExtra("position", selectedPayIndex);
		intent.putExtra("coupleEbaoPersonInfo", personInfo);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.couple_ebao_purchase_activity);
		mTitleMiddleTv.setText("U活宝申购");
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		StringUtils.setPricePoint(purchaseAmountEt);
		
		agreementCb.setOnCheckedChangeListener(new PurchaseCheckListener(this));
		// The label from index 2 to its end is colored red and made clickable through
		// AgreementClickListener; the first two characters stay plain.
		StringUtils.setPartTextColor(mContext, agreementCb, 
				agreementCb.getText().toString(), mContext.getResources().getColor(R.color.red),
				2, agreementCb.getText().toString().length(), 
				new AgreementClickListener(this));
	}
	

	@OnClick({R.id.title_left_ibtn, R.id.purchase_btn, R.id.bank_type_ll})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.purchase_btn:
			if(personInfo != null){
				// The checks run in order, and the first one that fails shows its message and
				// stops: empty input, above the available amount, below the minimum, above the
				// single-trade limit. Example: available 1000, minimum 100, maximum 50000 and
				// input 500 pass all four. Every value is parsed with Double.valueOf, so each must
				// be numeric text.
				if (TextUtils.isEmpty(purchaseAmountEt.getText().toString())) {
					Toast.makeText(mContext, "请输入申购的份额", Toast.LENGTH_SHORT).show();
					break;
				} else if(Double.valueOf(personInfo.getAmount()) < 
						Double.valueOf(purchaseAmountEt.getText().toString())){
					Toast.makeText(mContext, "超出可购份额", Toast.LENGTH_SHORT).show();
					break;
				} else if (Double.valueOf(personInfo.getMinUpperLimit()) > 
						Double.valueOf(purchaseAmountEt.getText().toString())) {
					Toast.makeText(mContext, "申购金额不能低于起购金额" + personInfo.getMinUpperLimit()+"元", 
							Toast.LENGTH_SHORT).show();
					break;
				} else if (Double.valueOf(personInfo.getMaxUpperLimit()) < 
						Double.valueOf(purchaseAmountEt.getText().toString())) {
					Toast.makeText(mContext, "申购金额不能大于单笔申购限额", Toast.LENGTH_SHORT).show();
					break;
				} else {
					// Without a pay mode at selectedPayIndex there is nothing to pay with.
					if(selectedPayIndex >= personInfo.getPayModes().size()){
						break;
					}
					// Pay type "0" above its maxAmount offers a recharge dialog; pay type "1"
					// above its maxAmount only shows a toast. Example: input 500 with maxAmount
					// 300 stops here under either type.
					if("0".equals(
							personInfo.getPayModes().get(selectedPayIndex).getPayType())){
						if(Double.valueOf(personInfo.getPayModes().get(selectedPayIndex).getMaxAmount()) <
								Double.valueOf(purchaseAmountEt.getText().toString())){
							//余额不足，弹出提示框
							DialogHelper.showPromptDialog(mContext, 
									"余额不足","投投钱包可用余额不足，请先存入投投钱包进行购买。", 
									"取消", "投投钱包存入", new RechargeClickListener(this));
							break;
						}
					}else if("1"
							.equals(personInfo.getPayModes().get(selectedPayIndex).getPayType())){
						if (Double.valueOf(personInfo.getPayModes().get(selectedPayIndex).getMaxAmount()) <
								Double.valueOf(purchaseAmountEt.getText().toString())) {
							Toast.makeText(mContext, "超出单笔限额", Toast.LENGTH_SHORT).show();
							break;
						}
					}
					
					// The amount is stored on personInfo before any dialog, because the
					// confirmation page reads it from the object passed in the intent.
					personInfo.setTradeAmount(purchaseAmountEt.getText().toString());//交易份额
					// For pay type "1" with a maxAmount above zero, the user must first answer the
					// wallet prompt, handled by PurchaseDialogClickListener; otherwise the
					// confirmation page opens at once. Example: maxAmount 600 and input 500 reach
					// this dialog.
					if("1"
							.equals(personInfo.getPayModes().get(selectedPayIndex).getPayType())
							&& Double.valueOf(personInfo.getPayModes().get(selectedPayIndex).getMaxAmount()) > 0){
						//提示优先使用投投钱包份额
						DialogHelper.showPromptDialog(mContext, null, 
								"本次交易将优先使用投投钱包可用份额，差额资金会补入投投钱包。", 
								"取消交易", "继续交易", new PurchaseDialogClickListener(this));
						break;
					}
					
					openConfirmPage();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponse(String action, String errCode, String response) {
		super.onResponse(action, errCode, response);
		if(Settings.mCoupleEbaoPersonInfoCode.equals(action)){
			if (!JacksonUtils.judgeErrorToObj(mContext, errCode, response, true)) {
	    	    return;
	        }
			personInfo = JSON.parseObject(response, CoupleEbaoPersonInfoResponse.class);
			currentAmountLimitTv.setText("可购份额：" + personInfo.getAmount());
			purchaseAmountEt.setHint(personInfo.getMinUpperLimit() + "元起购");
			limitAmountTv.setText(String.format("单笔申购限额%1$s元，单日申购限额%2$s元", 
					personInfo.getMaxUpperLimit(),personInfo.getMaxUpperLimitDay()));
			if(personInfo.getPayModes().size() > 0){
				showPayWay(0);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The query runs on every resume, not only on creation, so returning from the confirmation
		// page or any other page reloads the limits and pay modes.
		queryPersonInfo();
	}
	
}

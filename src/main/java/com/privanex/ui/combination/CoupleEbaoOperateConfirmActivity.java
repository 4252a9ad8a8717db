/*
 * Confirms and submits a U活宝 purchase (operateType 0) or redemption (operateType 1), using the
 * person info and pay-mode index passed in the intent. onCreate fills the summary lines. The
 * confirm button opens the trade-password dialog with a callback built on this activity.
 * submitPurchase or submitRedemption sends the order with the hashed password. Their reply reaches
 * onResponse, which either turns the same screen into a result view through showResult or reports
 * the server's error. After a successful trade, leaving the page returns to MyCoupleEbaoActivity
 * instead of only closing.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.access.security.MD5Util;
import com.privanex.common.DialogHelper;
import com.privanex.entity.CoupleEbaoPersonInfoResponse;
import com.privanex.entity.ResponseBody;
import com.privanex.network.ErrorMessages;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.HomeActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * U宝操作确认页面
 */
public class CoupleEbaoOperateConfirmActivity extends BaseActivity{
	
	@ViewInject(R.id.product_name_tv)//产品名称
	private TextView productNameTv;
	@ViewInject(R.id.product_copies_tv)//份额
	private TextView productCopiesTv;
	@ViewInject(R.id.operate_way_tv)//支付方式／赎回到账
	private TextView operateWayTv;
	@ViewInject(R.id.confirm_btn)//确认按钮
	private Button confirmBtn;
	@ViewInject(R.id.operate_result_tv)//操作结果
	private TextView operateResultTv;
	@ViewInject(R.id.operate_failed_prompt_tv)//操作失败提示
	private TextView operateFailedPromptTv;
	@ViewInject(R.id.back_btn)//返回按钮
	private Button backBtn;
	@ViewInject(R.id.go_buy_other_product_btn)//去买其他产品
	private Button goBuyOtherProductBtn;

	private CoupleEbaoPersonInfoResponse personInfo;
	private int operateType;//0：申购，1：赎回
	/**
	 * Index into personInfo.getPayModes(); onCreate sets it from the "position" extra, defaulting
	 * to 0.
	 */
	private int payModeIndex;//支付方式下标
	/**
	 * Set only once a purchase or redemption succeeds; exitPage then reopens MyCoupleEbaoActivity,
	 * so leaving lands there rather than on the page below.
	 */
	private boolean needsReturnToMyEbao = false;
	
	
	/**
	 * 显示确认信息
	 */
	private void showConfirmInfo(){
		// getInt returns 0 when the extra is missing, which selects the purchase texts.
		Bundle bundle = getIntent().getExtras();
		operateType = bundle.getInt("operateType");
		personInfo = (CoupleEbaoPersonInfoResponse) bundle.getSerializable("coupleEbaoPersonInfo");

		if(operateType == 0){
			mTitleMiddleTv.setText("申购确认");
			productNameTv.setText("申购产品：U活宝");
			productCopiesTv.setText("申购份额："+personInfo.getTradeAmount());
			// payModeIndex must already hold the "position" extra, which is why onCreate reads it
			// before calling showConfirmInfo.
			operateWayTv.setText("支付方式："+personInfo.getPayModes().get(payModeIndex).getBankName());
			
			confirmBtn.setText("下一步");
		}else if(operateType == 1){
			mTitleMiddleTv.setText("赎回确认");
			productNameTv.setText("赎回产品：U活宝");
			productCopiesTv.setText("赎回份额："+personInfo.getTradeAmount());
			operateWayTv.setText("赎回到账："+personInfo.getBankName());
			
			confirmBtn.setText("下一步");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.couple_ebao_operate_confirm_activity);
		
		payModeIndex = getIntent().getIntExtra("position", 0);
		
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		
		showConfirmInfo();
	}

	@OnClick({R.id.title_left_ibtn, R.id.confirm_btn, R.id.back_btn, R.id.go_buy_other_product_btn})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			exitPage();
			break;
		case R.id.confirm_btn:
			// Purchase and redemption give the password dialog different callback classes, both
			// built on this activity, along with whether the user already has a trade password.
			if (operateType == 0){
				DialogHelper.showTradePasswordDialog(mContext, 
						mApplication.getUserInfo().getIsTransPwd(), new ConfirmOperateCallback(this));
			}else{
				DialogHelper.showTradePasswordDialog(mContext, 
						mApplication.getUserInfo().getIsTransPwd(), new OperateConfirmCallback(this));
			}
            break;
		case R.id.back_btn:
			exitPage();
            break;
		case R.id.go_buy_other_product_btn:
			// CLEAR_TOP finishes every activity above an existing HomeActivity; without SINGLE_TOP
			// that instance is recreated and receives index 5 in its new intent.
			Intent intent = new Intent(mContext,HomeActivity.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	intent.putExtra("index", 5);//第6个列表下标
        	startActivity(intent);
        	finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		exitPage();
	}

	/**
	 * 退出页面
	 */
	private void exitPage(){
		if (needsReturnToMyEbao) {
			Intent intent = new Intent(mContext, MyCoupleEbaoActivity.class);
	    	// CLEAR_TOP with SINGLE_TOP removes the activities above an existing
	    	// MyCoupleEbaoActivity and delivers this intent to that instance through onNewIntent
	    	// instead of creating a new one.
	    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    	startActivity(intent);
		}
		finish();
	}
	
	/**
	 * 申购
	 * @param pwd
	 */
	final void submitPurchase(String pwd){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		params.put("applicationNo", StringUtils.getUUID(mContext));
		params.put("fundName",personInfo.getFundName());
		params.put("amount",personInfo.getTradeAmount());
		params.put("bankName",personInfo.getBankName());
		params.put("netValue",personInfo.getNetValue());
		// payType and channelId come from the pay mode chosen on the purchase page, so
		// payModeIndex must be within getPayModes().
		params.put("payType", personInfo.getPayModes().get(payModeIndex).getPayType());
		params.put("channelId", personInfo.getPayModes().get(payModeIndex).getChannelId());
		params.put("cacheLevel", "2");
		// The password is MD5-hashed from its bytes in the platform default charset and then
		// passed through pwdEncrypt, so the plain text is not put in the request.
		params.put("transPwd", MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(pwd.getBytes())));
		PackageManager.getInstance().SendPackage(mContext, true, this, 
				Settings.mCoupleEbaoPurchaseCode, params);
	}
	
	/**
	 * 赎回
	 * @param pwd
	 */
	final void submitRedemption(String pwd){
		// Unlike submitPurchase, this sends no netValue, payType or channelId, and payModeIndex is
		// not used.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		params.put("applicationNo", StringUtils.getUUID(mContext));
		params.put("fundName",personInfo.getFundName());
		params.put("amount",personInfo.getTradeAmount());
		params.put("bankName",personInfo.getBankName());
		params.put("cacheLevel", "2");
		params.put("transPwd", MD5Util.pwdEncrypt(MD5Util.getMD5EncryPack(pwd.getBytes())));
		PackageManager.getInstance().SendPackage(mContext, true, this, 
				Settings.mCoupleEbaoRedempCode, params);
	}
	
	/**
	 * 显示结果
	 * @param isSucceed 是否操作成功
	 * @param errMsg 错误信息
	 */
	private void showResult(boolean isSucceed, String errMsg){
		// The result reuses this screen: the confirm button goes away and the back button appears.
		// The other-product button stays hidden unless a purchase succeeds.
		operateResultTv.setVisibility(View.VISIBLE);
		backBtn.setVisibility(View.VISIBLE);
		goBuyOtherProductBtn.setVisibility(View.GONE);
		confirmBtn.setVisibility(View.GONE);
		
		mTitleMiddleTv.setText(operateType == 0? "申购结果":"赎回结果");
		if (isSucceed) {
			backBtn.setText("完成");
			if (operateType == 0) {
				goBuyOtherProductBtn.setVisibility(View.VISIBLE);
			}
		}else {
			backBtn.setText("返回");
			productNameTv.setVisibility(View.GONE);
			productCopiesTv.setVisibility(View.GONE);
			operateWayTv.setVisibility(View.GONE);
			operateFailedPromptTv.setVisibility(View.VISIBLE);
			String servicePhone = getString(R.string.service_phone);
			// The message is errMsg, a newline and the call prompt, followed by the service phone;
			// the last 12 characters of that string get the dark-yellow color and a click listener
			// that receives the phone.
			String promptMsg = errMsg + "\n如有疑问，请致电" + servicePhone;
			StringUtils.setPartTextColor(mContext, operateFailedPromptTv, promptMsg, 
					getResources().getColor(R.color.yellow_dark),
					promptMsg.length() - 12, promptMsg.length(),
					new ServicePhoneClickListener(this, servicePhone));
		}
		
		operateResultTv.setText(isSucceed ? (operateType == 0? "申购成功":"赎回提交成功"):
			(operateType == 0? "申购失败":"赎回失败"));
		Drawable statusImage = getResources().getDrawable(isSucceed? 
				R.drawable.ic_couple_ebao_result_success:R.drawable.ic_couple_ebao_result_failed);
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set from
		// its minimum size first; without this the icon would have empty bounds and not appear.
		statusImage.setBounds(0, 0, statusImage.getMinimumWidth(), statusImage.getMinimumHeight());
		operateResultTv.setCompoundDrawables(statusImage, null, null, null);
	}

	@Override
	public void onResponse(String action, String errCode, String response) {
		super.onResponse(action, errCode, response);
		// The purchase and redemption branches differ only in their action code.
		if (action.equals(Settings.mCoupleEbaoPurchaseCode)) {//申购
			ResponseBody errorMsg=JSON.parseObject(response,  ResponseBody.class);//提取错误对象
			// Only an HTTP_OK errCode is handled; any other errCode leaves the screen as it is.
			if(Integer.valueOf(errCode) == ErrorMessages.HTTP_OK){//请求成功
				// There are three outcomes. An ERR_LOCAL_GENERAL error code shows the failure view
				// with the server's message. A reply that judgeErrorToObj accepts shows success
				// and sets needsReturnToMyEbao. Anything else stays on the confirm screen and
				// reports the error: code 3002 through the find-password dialog, every other code
				// through a toast.
				if(JSON.parseObject(response, ResponseBody.class)
						.getErrorCode().equals(String.valueOf(ErrorMessages.ERR_LOCAL_GENERAL))){
					showResult(false,JSON.parseObject(response, ResponseBody.class).getErrorMessage());
				}else if(JacksonUtils.judgeErrorToObj(mContext, errCode, response, false)){
					showResult(true,null);
					needsReturnToMyEbao = true;
				}else{//服务器返回错误对象
					if(errorMsg.getErrorCode().equals("3001")){
						showToast(errorMsg.getErrorMessage());
					}else if(errorMsg.getErrorCode().equals("3002")){
						DialogHelper.showFindPasswordDialog(mContext,getResources().getString(R.string.prompt_box),errorMsg.getErrorMessage());
					}else if (errorMsg.getErrorCode().equals("3003")) {
						showToast(errorMsg.getErrorMessage());
					}else{
						showToast(errorMsg.getErrorMessage());
					}
				}
			}
		}else if(action.equals(Settings.mCoupleEbaoRedempCode)){//赎回
			ResponseBody errorMsg=JSON.parseObject(response,  ResponseBody.class);//提取错误对象
			// This branch has the same three outcomes as the purchase branch; on success the
			// result text reads as a submitted redemption.
			if(Integer.valueOf(errCode) == ErrorMessages.HTTP_OK){//请求成功
				if(JSON.parseObject(response, ResponseBody.class)
						.getErrorCode().equals(String.valueOf(ErrorMessages.ERR_LOCAL_GENERAL))){
					showResult(false,JSON.parseObject(response, ResponseBody.class).getErrorMessage());
				}else if(JacksonUtils.judgeErrorToObj(mContext, errCode, response, false)){
					showResult(true,null);
					needsReturnToMyEbao = true;
				}else{//服务器返回错误对象
					if(errorMsg.getErrorCode().equals("3001")){
						showToast(errorMsg.getErrorMessage());
					}else if(errorMsg.getErrorCode().equals("3002")){
						DialogHelper.showFindPasswordDialog(mContext,getResources().getString(R.string.prompt_box),errorMsg.getErrorMessage());
					}else if (errorMsg.getErrorCode().equals("3003")) {
						showToast(errorMsg.getErrorMessage());
					}else{
						showToast(errorMsg.getErrorMessage());
					}
				}
			}
		}
	}
}

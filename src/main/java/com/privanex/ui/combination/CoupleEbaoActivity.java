/*
 * Shows the product home page and drives a countdown to the purchase start. Each resume requests
 * home data. The reply hides the loading placeholder added in onCreate, stores homeResponse, and
 * showHomeData fills the labels, the holding section and the purchase state. When the start time
 * is still ahead or nothing is left to buy, a java.util.Timer runs CoupleEbaoTimerTask every
 * second against countdownMillis. stopCountdown cancels the task and timer before each restart and
 * again in onDestroy, so no timer outlives the activity.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.CoupleEbaoHomeResponse;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class CoupleEbaoActivity extends BaseActivity {
	
	@ViewInject(R.id.data_date_tv)
	private TextView dataDateTv;
	
	@ViewInject(R.id.sv_content)
	private ScrollView contentSv;
	
	@ViewInject(R.id.unholding_multiple_tv)
	private TextView unholdingMultipleTv;
	@ViewInject(R.id.unholding_profit_rate_label_tv)
	private TextView unholdingProfitRateLabelTv;
	
	@ViewInject(R.id.purchase_profit_rate_tv)
	private TextView purchaseProfitRateTv;
	@ViewInject(R.id.purchase_copies_profit_tv)
	private TextView purchaseCopiesProfitTv;
	@ViewInject(R.id.purchase_total_copies_label_tv)
	private TextView purchaseTotalCopiesLabelTv;
	
	@ViewInject(R.id.countdown_ll)
	private LinearLayout countdownLl;
	@ViewInject(R.id.hour_ten_tv)
	private TextView hourTenTv;
	@ViewInject(R.id.hour_single_tv)
	private TextView hourSingleTv;
	@ViewInject(R.id.minute_ten_tv)
	private TextView minuteTenTv;
	@ViewInject(R.id.minute_single_tv)
	private TextView minuteSingleTv;
	@ViewInject(R.id.second_ten_tv)
	private TextView secondTenTv;
	@ViewInject(R.id.second_single_tv)
	private TextView secondSingleTv;
	
	@ViewInject(R.id.holding_multiple_tv)
	private TextView holdingMultipleTv;
	@ViewInject(R.id.holding_profit_rate_tv)
	private TextView holdingProfitRateTv;
	@ViewInject(R.id.holding_yestoday_profit_label_btn)
	private Button holdingYestodayProfitBtn;
	@ViewInject(R.id.purchase_sell_out_tv)
	private TextView purchaseSellOutTv;
	@ViewInject(R.id.purchase_total_copies_tv)
	private TextView purchaseTotalCopiesTv;
	@ViewInject(R.id.purchase_btn)
	private Button purchaseBtn;
	
	/**
	 * Null until the first successful home reply; the share click checks for null, and
	 * updatePurchaseState reads it without a check.
	 */
	private CoupleEbaoHomeResponse homeResponse;
	
	/*
	 * 剩余时间
	 */
	long countdownMillis;
	
	//定时器
	private Timer timer;
	private TimerTask timerTask;
	
	/**
	 * Created in onCreate as a CoupleEbaoHandler bound to this activity.
	 */
	Handler handler;
	
	/**
	 * Placeholder that shows the loading state until the home reply succeeds.
	 */
	private View emptyView;
	
	private void requestHome() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// An empty user ID is sent when no user is logged in, so guests can load the page too.
		params.put("userID", mApplication.getUserInfo() == null ? "" : mApplication.getUserInfo().getUserID());
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, false, this,Settings.mCoupleEbaoHomeCode, params);
	}
	
	/**
	 * Switches the two states as a pair: purchasable shows the copy count and an enabled button,
	 * while the other state shows the countdown, the sold-out text and a disabled button.
	 */
	final void updatePurchaseState(boolean canPurchase) {
		countdownLl.setVisibility(canPurchase ? View.GONE : View.VISIBLE);
		purchaseTotalCopiesLabelTv.setVisibility(canPurchase ? View.VISIBLE : View.GONE);
		purchaseTotalCopiesTv.setVisibility(canPurchase ? View.VISIBLE : View.GONE);
		purchaseSellOutTv.setVisibility(canPurchase ? View.GONE : View.VISIBLE);
		purchaseBtn.setEnabled(canPurchase);
		purchaseBtn.setText(canPurchase ? getString(R.string.purchase) : getString(R.string.sell_over));
		// The sold-out text is replaced only when the reply has a tip; otherwise it keeps its
		// current text.
		if (!canPurchase && homeResponse.getTip()!=null) {
			purchaseSellOutTv.setText(homeResponse.getTip());
		}
	}
	
	/**
	 * Must run after homeResponse is set; the countdown decision comes last so the purchase state
	 * reflects this reply.
	 */
	private void showHomeData() {
		dataDateTv.setText("更新日期：" + homeResponse.getDataDate());
		purchaseCopiesProfitTv.setText(homeResponse.getProfit());
		purchaseTotalCopiesTv.setText(homeResponse.getCanBuyAmount());
		
		updateHoldingView();
		
		startCountdownIfNeeded();
	}
	
	private void updateHoldingView() {
		// Holding means the parsed hold amount is above zero; this switches the labels and what
		// the rate field shows.
		boolean isHolding = Double.valueOf(homeResponse.getHold()) > 0;
		
		unholdingMultipleTv.setVisibility(isHolding ? View.GONE : View.VISIBLE);
		unholdingProfitRateLabelTv.setVisibility(isHolding ? View.GONE : View.VISIBLE);
		
		// Both are always hidden here, even though their text is still set below.
		holdingMultipleTv.setVisibility(View.GONE);
		holdingProfitRateTv.setVisibility(View.GONE);
		holdingYestodayProfitBtn.setVisibility(isHolding ? View.VISIBLE : View.GONE);
		
		String depositMultipleStr = "银行活期" + homeResponse.getDepositMulriple() + "倍";
		// Index 4 skips the four-character prefix, and length-1 leaves out the final unit
		// character. For "银行活期3.5倍", only "3.5" is coloured.
		StringUtils.setPartTextColor(unholdingMultipleTv, depositMultipleStr, 
				getResources().getColor(R.color.yellow_dark), 4, depositMultipleStr.length() - 1);
		StringUtils.setPartTextColor(holdingMultipleTv, depositMultipleStr, 
				getResources().getColor(R.color.yellow_dark), 4, depositMultipleStr.length() - 1);
		String yearRateStr = "七日年化 " + homeResponse.getGrowthRate() + "%";
		// Here index 4 is the space after the four-character prefix, so the colour covers the
		// space and the rate and stops before "%".
		StringUtils.setPartTextColor(holdingProfitRateTv, yearRateStr, 
				getResources().getColor(R.color.Rose), 4, yearRateStr.length() - 1);
		
		//收益率
		purchaseProfitRateTv.setText(isHolding ? homeResponse.getDayIncome() : homeResponse.getGrowthRate() + "%");
		if (!isHolding) {
			String tempStr = homeResponse.getGrowthRate() + "%";
			// Only the last character, the "%", gets the large text size.
			StringUtils.setPartTextSize(purchaseProfitRateTv, tempStr, (int) getResources().getDimension(R.dimen.app_text_large_size), 
					tempStr.length() - 1, tempStr.length());
		} else if (Double.valueOf(homeResponse.getDayIncome()) == 0) {
			purchaseProfitRateTv.setTextColor(getResources().getColor(R.color.gray_heavy));
		}
	}
	
	private void startCountdownIfNeeded() {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date startTime = sdf.parse(homeResponse.getStartTime());
			Date nowTime = sdf.parse(homeResponse.getNowTime());
			countdownMillis = startTime.getTime() - nowTime.getTime();
			//剩余时间大于0，或者可抢数量<=0，表示需要倒计时
			if (countdownMillis > 0 || Double.valueOf(homeResponse.getCanBuyAmount()) <= 0) {
				startCountdown();
				updatePurchaseState(false);
			} else {
				updatePurchaseState(true);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	private void startCountdown() {
		// Each reply can reach here, and replies come on every resume, so the old timer is
		// cancelled first to keep only one running.
		stopCountdown();
		timer = new Timer();
		timerTask = new CoupleEbaoTimerTask(this);
		// The first run is immediate, then one runs every 1000 ms on the timer's own thread.
		timer.schedule(timerTask, 0, 1000);
	}
	
	/**
	 * Cancels the task and then the timer and clears both fields; it does nothing when none is
	 * running.
	 */
	final void stopCountdown() {
		if(timerTask!=null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	/*
	 * 更新倒计时时间
	 */
	final void updateCountdownDisplay() {
		// Splits the remaining time into hours, minutes and seconds. Example: 3725000 ms is 3725
		// s, giving 1 h, 2 min and 5 s, shown as the digit pairs 01, 02 and 05.
		long seconds = countdownMillis/1000%60;
		long minutes = countdownMillis/1000/60%60;
		long hours = countdownMillis/1000/60/60%60;
		// Each value is padded to two digits, then its tens and units digits go to separate views.
		hourTenTv.setText(String.format("%02d", hours).substring(0, 1));
		hourSingleTv.setText(String.format("%02d", hours).substring(1, 2));
		minuteTenTv.setText(String.format("%02d", minutes).substring(0, 1));
		minuteSingleTv.setText(String.format("%02d", minutes).substring(1, 2));
		secondTenTv.setText(String.format("%02d", seconds).substring(0, 1));
		secondSingleTv.setText(String.format("%02d", seconds).substring(1, 2));
	}
	
	/**
	 * 监听click事件，最好是用OnClick注解，方便维护和增强可读性。
	 */
	@Override
	@OnClick({R.id.title_left_ibtn, R.id.share_ibtn, R.id.holding_yestoday_profit_label_btn,
		R.id.help_ibtn, R.id.introduction_ibtn, R.id.purchase_btn})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.holding_yestoday_profit_label_btn:
			startActivity(new Intent(mContext, MyCoupleEbaoActivity.class));
			break;
		case R.id.help_ibtn:
			AppUtils.goToProfitInstructionActivity(mContext, "", "http://trade.union.example:60060/uhb/help.html");
			break;
		case R.id.introduction_ibtn:
			AppUtils.goToProfitInstructionActivity(mContext, "", "http://trade.union.example:60060/uhb/feature.html");
			break;
		case R.id.purchase_btn:
			// Proceeds only when logged in; the user info is then refreshed, and the listener
			// handles the purchase.
			if (AppUtils.checkLoginState(this, 1, true)) {
				HttpUtils.getUserInfo(this, mApplication, false, UserStateField.getAllProperty.getValue(), new CoupleEbaoPurchaseClickListener(this));
			}
			break;
		case R.id.share_ibtn:
			// The share text needs the growth rate from homeResponse, so sharing is refused until
			// a reply has arrived.
			if (homeResponse == null) {
				showToast("分享失败，请再试");
				break;
			}
            ViewUtils.showShare(mContext, "高收益活期理财神器来袭！昨日收益高达"+homeResponse.getGrowthRate()+"% ！", 
                        "示例金融重磅推出U活宝！高收益活期产品，随存随取，0.1元起投，安全保障！", 
                        "http://wx.fund.example/wx/html/uhb-share/html/share.html?customerNo="+(mApplication.getUserInfo() == null ? 
                                "" : mApplication.getUserInfo().getUserID()),
                        "http://wx.fund.example/wx/html/uhb-share/images/share.png", new CoupleEbaoNoopCallback(this));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.couple_ebao_activity);
		
		handler = new CoupleEbaoHandler(this);
		
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup)contentSv.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so the timer does not keep firing after the activity is destroyed.
		stopCountdown();
	}

	@Override
	public void onResponse(String methodName, String error, String threadInfo) {
		super.onResponse(methodName, error, threadInfo);
		if (methodName.equals(Settings.mCoupleEbaoHomeCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, error, threadInfo, true)) {
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
				homeResponse = JSON.parseObject(threadInfo, CoupleEbaoHomeResponse.class);
				// The placeholder is switched to loaded before parsing, and showHomeData then
				// needs the parsed homeResponse.
				showHomeData();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Requests again on every resume, which also refreshes the countdown from new server
		// times.
		requestHome();
	}

}

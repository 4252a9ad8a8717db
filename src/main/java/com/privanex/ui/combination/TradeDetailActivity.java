/*
 * Shows the details of one trade identified by the "tradeNo" extra, styled by the "transCode"
 * extra. initView shows a loading empty view and calls requestTradeDetail. When the
 * Settings.mtradeDetailInfo reply succeeds, the transDetail of a TradeRecordInfoEntity is stored
 * in tradeDetail and fillDetail runs. fillDetail picks one of six layouts by transCode, filling
 * the four top rows, the optional second row and a timeline of up to three steps. It then uses
 * successLocation to colour the timeline ticks and texts. Ticks and highlighted text are orange
 * for combRecharge, couplePurchase and prodApply, and blue for the other codes.
 */
package com.privanex.ui.combination;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.TradeFilter;
import com.privanex.entity.TradeDetailInfoEntity;
import com.privanex.entity.TradeRecordInfoEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.ViewUtils;

import java.util.HashMap;

/**交易详情**/
public class TradeDetailActivity extends BaseActivity{

	/**Fields ID**/
	@ViewInject(R.id.sv_content) private ScrollView 		contentScroll;
	//#1
	@ViewInject(R.id.iv_transtype) private ImageView 	transTypeIcon;
	/**
	 * The four top rows; their labels and the values placed in them depend on the transCode branch
	 * chosen in fillDetail.
	 */
	@ViewInject(R.id.tv_top_one) private TextView 		topOneTv;
	@ViewInject(R.id.tv_top_two) private TextView 		topTwoTv;
	@ViewInject(R.id.tv_top_three) private TextView 	topThreeTv;
	@ViewInject(R.id.tv_top_four) private TextView 		topFourTv;
	//#2
	@ViewInject(R.id.rl_two) private RelativeLayout		secondRow;
	@ViewInject(R.id.tv_middle_one) private TextView 	middleOneTv;
	@ViewInject(R.id.tv_middle_two) private TextView 	middleTwoTv;
	//#3 #4 #5
	@ViewInject(R.id.iv_transtime) private ImageView 	transTimeIcon;
	@ViewInject(R.id.tv_label_one) private TextView 	labelOneTv;
	@ViewInject(R.id.tv_transtime) private TextView 	transTimeTv;
	@ViewInject(R.id.iv_confirmtime) private ImageView 	confirmTimeIcon;
	@ViewInject(R.id.v_line_two) private View 			lineTwo;
	@ViewInject(R.id.tv_label_two) private TextView 	labelTwoTv;
	@ViewInject(R.id.tv_confirmtime) private TextView 	confirmTimeTv;
	/**
	 * Third timeline step; hidden together with lineTwo in every branch that shows only two steps.
	 */
	@ViewInject(R.id.rl_arrivetime) private RelativeLayout	arriveTimeLayout;
	@ViewInject(R.id.iv_arrivetime) private ImageView 	arriveTimeIcon;
	@ViewInject(R.id.tv_label_three) private TextView 	labelThreeTv;
	@ViewInject(R.id.tv_arrivetime) private TextView 	arriveTimeTv;
		
	/**Local Params**/
	private String		tradeNo, transCode;
	/**
	 * Null until a successful reply; fillDetail dereferences it, so it runs only from the success
	 * path of onResponse.
	 */
	private TradeDetailInfoEntity	tradeDetail;
	
	private View		emptyView;
	/**
	 * One instance is passed to every setEmptyViewState call: loading, loaded and failed.
	 */
	private ChoiceCallback	loadCallback;
		
	/**Local Method**/
	/**initView**/
	private void initView(){
		// Created first because the loading-state call a few lines down already passes it.
		loadCallback = new TradeDetailClickListener(this);
		
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup) contentScroll.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, loadCallback); 

		mTitleMiddleTv.setText(getString(R.string.trade_detail));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		
		tradeNo = getIntent().getStringExtra("tradeNo");
		// If transCode matches none of the six codes, fillDetail sets no row texts but still
		// applies the successLocation colouring.
		transCode = getIntent().getStringExtra("transCode"); // 根据不同交易类型显示不同主题色
		requestTradeDetail();
	}
	
	/**updateIconTick**/
	private void updateIconTick(ImageView imageView){
		// Picks the final tick colour: for example, combWithdraw gets tick_blue and prodApply gets
		// tick_orange.
		if(TradeFilter.combRecharge.getValue().equals(transCode) ||
				TradeFilter.couplePurchase.getValue().equals(transCode) ||
				TradeFilter.prodApply.getValue().equals(transCode)){
			imageView.setImageResource(R.drawable.tick_orange);
		}else{
			imageView.setImageResource(R.drawable.tick_blue);
		}
	}
	
	/**highlightText**/
	private void highlightText(TextView tv, int start){
		// Colours the text from start to its end in the theme colour. With "交易状态：" + status, the
		// label is 5 characters (four characters plus a full-width colon), so start 5 colours only
		// the status value.
		if(TradeFilter.combRecharge.getValue().equals(transCode) ||
				TradeFilter.couplePurchase.getValue().equals(transCode) ||
				TradeFilter.prodApply.getValue().equals(transCode)){
			StringUtils.setPartTextColor(tv, tv.getText().toString(), getResources().getColor(R.color.yellow_dark), start, tv.getText().toString().length());
		}else{
			StringUtils.setPartTextColor(tv, tv.getText().toString(), getResources().getColor(R.color.blue), start, tv.getText().toString().length());
		}
	}
	
	/**fillDetail**/
	private void fillDetail(){
		// Recharge shows a three-step timeline: submit, confirm, then income display on the
		// arrival date.
		if(TradeFilter.combRecharge.getValue().equals(transCode)){
			transTypeIcon.setImageResource(R.drawable.ic_combination_recharge_normal);
			topOneTv.setText("交易金额：" + tradeDetail.getTransAmount() + "元");
			topTwoTv.setText("交易类型：" + tradeDetail.getTransType());
			topThreeTv.setText("支付方式：" + tradeDetail.getPayType());
			topFourTv.setText("交易状态：" + tradeDetail.getStatus());
			highlightText(topFourTv, 5);
			
			secondRow.setVisibility(View.GONE);
			
			labelOneTv.setText("申请提交");
			transTimeTv.setText(tradeDetail.getTransDateTime());
			// These white ticks are provisional, because the successLocation checks at the end of
			// fillDetail set all three timeline icons again.
			confirmTimeIcon.setImageResource(R.drawable.tick_white);
			labelTwoTv.setText("交易确认");
			confirmTimeTv.setText(tradeDetail.getConfirmDate());
			arriveTimeIcon.setImageResource(R.drawable.tick_white);
			labelThreeTv.setText("收益显示");
			arriveTimeTv.setText(tradeDetail.getArrivalDate());
		}else if(TradeFilter.combWithdraw.getValue().equals(transCode)){
			transTypeIcon.setImageResource(R.drawable.ic_combination_withdraw_normal);
            topOneTv.setText("交易金额：" + tradeDetail.getTransAmount() + "元");
			topTwoTv.setText("交易类型：" + tradeDetail.getTransType());
			topThreeTv.setText("到账方式：" + tradeDetail.getPayType());
			topFourTv.setText("交易状态：" + tradeDetail.getStatus());
			highlightText(topFourTv, 5);

			secondRow.setVisibility(View.GONE);

			labelOneTv.setText("申请提交");
			transTimeTv.setText(tradeDetail.getTransDateTime());
			confirmTimeIcon.setImageResource(R.drawable.tick_white);
			// A fast redeem shortens the timeline to two steps. The second step shows the arrival
			// date and the third step is hidden. Otherwise the timeline has three steps: submit,
			// confirm and funds arrival.
			if(tradeDetail.isFastRedeem()){
				labelTwoTv.setText("资金到账");
				confirmTimeTv.setText(tradeDetail.getArrivalDate());
				lineTwo.setVisibility(View.GONE);
				arriveTimeLayout.setVisibility(View.GONE);
			}else{
				labelTwoTv.setText("交易确认");
				confirmTimeTv.setText(tradeDetail.getConfirmDate());
				arriveTimeIcon.setImageResource(R.drawable.tick_white);
				labelThreeTv.setText("资金到账");
				arriveTimeTv.setText(tradeDetail.getArrivalDate());
			}
		}else if(TradeFilter.prodApply.getValue().equals(transCode)){
            // Purchase shows net value and share count in the top rows and moves payment method
            // and status to the second row; its timeline stops at confirmation.
            transTypeIcon.setImageResource(R.drawable.ic_combination_apply_normal);
            topOneTv.setText("交易金额：" + tradeDetail.getTransAmount() + "元");
			topTwoTv.setText("交易类型：" + tradeDetail.getTransType());
			topThreeTv.setText("成交净值：" + tradeDetail.getNav());
			topFourTv.setText("成交份额：" + tradeDetail.getTransVol() + "份");
			middleOneTv.setText("支付方式：" + tradeDetail.getPayType());
			middleTwoTv.setText("交易状态：" + tradeDetail.getStatus());
			highlightText(middleTwoTv, 5);

			labelOneTv.setText("申请提交");
			transTimeTv.setText(tradeDetail.getTransDateTime());
			confirmTimeIcon.setImageResource(R.drawable.tick_white);
			labelTwoTv.setText("交易确认");
			confirmTimeTv.setText(tradeDetail.getConfirmDate());
			lineTwo.setVisibility(View.GONE);
			arriveTimeLayout.setVisibility(View.GONE);
		}else if(TradeFilter.prodRedemption.getValue().equals(transCode)){
            transTypeIcon.setImageResource(R.drawable.ic_combination_redemption_normal);
            // Redemption puts the redeemed shares first and the resulting amount in the fourth
            // row; its timeline keeps all three steps.
            topOneTv.setText("赎回份额：" + tradeDetail.getTransVol() + "份");
			topTwoTv.setText("交易类型：" + tradeDetail.getTransType());
			topThreeTv.setText("成交净值：" + tradeDetail.getNav());
			topFourTv.setText("成交金额：" + tradeDetail.getTransAmount() + "元");
			middleOneTv.setText("到账方式：" + tradeDetail.getPayType());
			middleTwoTv.setText("交易状态：" + tradeDetail.getStatus());
			highlightText(middleTwoTv, 5);

			labelOneTv.setText("申请提交");
			transTimeTv.setText(tradeDetail.getTransDateTime());
			confirmTimeIcon.setImageResource(R.drawable.tick_white);
			labelTwoTv.setText("交易确认");
			confirmTimeTv.setText(tradeDetail.getConfirmDate());
			arriveTimeIcon.setImageResource(R.drawable.tick_white);
			labelThreeTv.setText("到账时间");
			arriveTimeTv.setText(tradeDetail.getArrivalDate());
		}else if(TradeFilter.couplePurchase.getValue().equals(transCode)){
            transTypeIcon.setImageResource(R.drawable.ic_combination_apply_normal);
            topOneTv.setText("交易金额：" + tradeDetail.getTransAmount() + "元");
			topTwoTv.setText("交易类型：" + tradeDetail.getTransType());
			topThreeTv.setText("支付方式：" + tradeDetail.getPayType());
			topFourTv.setText("交易状态：" + tradeDetail.getStatus());
			highlightText(topFourTv, 5);
			
			secondRow.setVisibility(View.GONE);
			
			labelOneTv.setText("申请提交");
			transTimeTv.setText(tradeDetail.getTransDateTime());
			// This branch has two steps, and the second one shows the arrival date under the
			// income-display label.
			labelTwoTv.setText("收益显示");
			confirmTimeIcon.setImageResource(R.drawable.tick_white);
			confirmTimeTv.setText(tradeDetail.getArrivalDate());
			lineTwo.setVisibility(View.GONE);
			arriveTimeLayout.setVisibility(View.GONE);
		}else if(TradeFilter.coupleRedemp.getValue().equals(transCode)){
            transTypeIcon.setImageResource(R.drawable.ic_combination_redemption_normal);
            topOneTv.setText("赎回份额：" + tradeDetail.getTransVol() + "份");
			topTwoTv.setText("交易类型：" + tradeDetail.getTransType());
			topThreeTv.setText("赎回收益：" + tradeDetail.getRedeemIncome() + "元");
			topFourTv.setText("成交金额：" + tradeDetail.getTransAmount() + "元");
			// Both "成交金额：" and "交易状态：" are 5 characters long, so the amount value and the status
			// value are both highlighted.
			highlightText(topFourTv, 5);
			middleOneTv.setText("到账方式：" + tradeDetail.getPayType());
			middleTwoTv.setText("交易状态：" + tradeDetail.getStatus());
			highlightText(middleTwoTv, 5);
			
			labelOneTv.setText("申请提交");
			transTimeTv.setText(tradeDetail.getTransDateTime());
			confirmTimeIcon.setImageResource(R.drawable.tick_white);
			labelTwoTv.setText("资金到账");
			confirmTimeTv.setText(tradeDetail.getArrivalDate());
			lineTwo.setVisibility(View.GONE);
			arriveTimeLayout.setVisibility(View.GONE);
		}
		
		// successLocation counts reached steps: above 0 ticks submit, above 1 confirm, above 2 the
		// third step. For example, 2 colours the first two ticks and leaves the third white with
		// gray_heavy text.
		if(tradeDetail.getSuccessLocation() > 0){
			// The orange tick is set first, and updateIconTick then picks the final orange or blue
			// tick by transCode.
			transTimeIcon.setImageResource(R.drawable.tick_orange);
			updateIconTick(transTimeIcon);
		}else{
			transTimeIcon.setImageResource(R.drawable.tick_white);
		}
		
		// Depending on this count, the second step gets either the theme tick with gray_dark text
		// or a white tick with gray_heavy text.
		if(tradeDetail.getSuccessLocation() > 1){
			confirmTimeIcon.setImageResource(R.drawable.tick_orange);
			updateIconTick(confirmTimeIcon);
			labelTwoTv.setTextColor(getResources().getColor(R.color.gray_dark));
			arriveTimeTv.setTextColor(getResources().getColor(R.color.gray_dark));
		}else{
			confirmTimeIcon.setImageResource(R.drawable.tick_white);
			labelTwoTv.setTextColor(getResources().getColor(R.color.gray_heavy));
			confirmTimeTv.setTextColor(getResources().getColor(R.color.gray_heavy));
		}
		
		// The third step is coloured even when its layout was hidden by the branch above; the
		// change is simply not visible.
		if(tradeDetail.getSuccessLocation() > 2){
			arriveTimeIcon.setImageResource(R.drawable.tick_orange);
			updateIconTick(arriveTimeIcon);
			labelThreeTv.setTextColor(getResources().getColor(R.color.gray_dark));
			arriveTimeTv.setTextColor(getResources().getColor(R.color.gray_dark));
		}else{
			arriveTimeIcon.setImageResource(R.drawable.tick_white);
			labelThreeTv.setTextColor(getResources().getColor(R.color.gray_heavy));
			arriveTimeTv.setTextColor(getResources().getColor(R.color.gray_heavy));
		}
	}

	/**requestTradeDetail**/
	final void requestTradeDetail(){
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("instId", Settings.InstId);
		// Reads the user id from the application's user info, which must already be loaded.
		data.put("userId", mApplication.getUserInfo().getUserID());
		data.put("appSheetSerialNo", tradeNo);
		data.put("cacheLevel", "2");
		
		PackageManager.getInstance().SendPackage(mContext, false, TradeDetailActivity.this, Settings.mtradeDetailInfo, data);
	}
	
	/**Override Method**/
	@OnClick({R.id.title_left_ibtn})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Any click that reaches this method closes the screen; only the title's left button is
		// bound through @OnClick.
		finish();
	}

	/* (non-Javadoc)
	 * @see com.privanex.ui.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_detail_activity);
		// Records operation track item "A0027" before the views are set up.
		DataBaseUtils.saveOperateTrackItem(TradeDetailActivity.this, "A0027");
		initView();
	}
	
	@Override
	public void onResponse(String which, String errorCode, String response) {
		super.onResponse(which, errorCode, response);
		if(which.equals(Settings.mtradeDetailInfo)){
			if(JacksonUtils.judgeErrorToObj(mContext, errorCode, response, true)){
				// On success the empty view switches to loaded before the response is parsed and
				// the detail is filled.
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, loadCallback); 
				
				tradeDetail = JSON.parseObject(response, TradeRecordInfoEntity.class).getTransDetail();
				fillDetail();
			}else{
				// On failure the detail stays unfilled, and the failed state receives the same
				// loadCallback.
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, loadCallback); 
			}
		}
	}

}

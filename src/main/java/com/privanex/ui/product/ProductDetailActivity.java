/*
 * Shows the detail screen for one fund. It reads the fund code, name, type key and coupon from the
 * launching Intent, then lays out labels for either a currency fund or a net-value fund and
 * attaches the hot-review and detail fragments. onResume requests the fund detail while none is
 * held, and onResponse handles three replies: detail, net-value trend and accumulative yield
 * trend. The detail reply fills the views through fillFundInfo and starts a trend load through
 * ProductChartHelper. The accumulativeMode flag is shared by the click handlers, onResponse and
 * fillTrendItem, and it picks whether the chart and the trend readout use markNetDataList or
 * totalYieldDataList.
 */
package com.privanex.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.MyApplication;
import com.privanex.common.constant.FundType;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.Period;
import com.privanex.common.constant.TransactionType;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.CouponsInfo;
import com.privanex.entity.MarkNetData;
import com.privanex.entity.MarkTrendsListData;
import com.privanex.entity.ProductDetailEntity;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.entity.TotalYieldDataInfo;
import com.privanex.entity.TotalYieldTrendsListEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.combination.InterestProfitActivity;
import com.privanex.ui.commodity.HistoryProfitActivity;
import com.privanex.ui.commodity.HistoryValueActivity;
import com.privanex.ui.commodity.ProductDetailFragment;
import com.privanex.ui.commodity.ProductHotReviewFragment;
import com.privanex.ui.commodity.StageGrowthActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金产品详情Activity
 */
public class ProductDetailActivity extends BaseActivity {

	/**
	 * Legend swatch for the chart. Only the accumulative-yield mode makes it visible; initViews,
	 * fillFundInfo and the switch back to unit net value set it to INVISIBLE.
	 */
	@ViewInject(R.id.small_color_box_first)
	private View smallColorBoxFirst;
	
	@ViewInject(R.id.small_color_box_second)
	private View smallColorBoxSecond;
	
	
	/**
	 * Package-private rather than private, so other classes in this package can reach it, as they
	 * can the other unmarked fields.
	 */
	@ViewInject(R.id.trend_date_tv)//数据日期
	TextView trendDateTv;
	
	@ViewInject(R.id.trend_value_first_text_index_tv)//指数一名称
	private TextView trendValueFirstIndexTv;
	
	@ViewInject(R.id.trend_value_first_text_tv)//指数一值，第一组Tv
	TextView trendValueFirstTv;
	
	@ViewInject(R.id.trend_value_second_text_index_tv)//指数二名称
	private TextView trendValueSecondIndexTv;
	
	@ViewInject(R.id.trend_value_second_text_tv)//指数二值，第二组Tv
	TextView trendValueSecondTv;
	
	
	/**
	 * Banner shown only on the first successful detail reply whose isRate is "1". Tapping it, or
	 * its button, sets it to GONE.
	 */
	@ViewInject(R.id.rl_interest)
	private RelativeLayout rlInterest;
	
	@ViewInject(R.id.btn_interest)
	private Button btnInterest;
	
	/**
	 * 二级子组件,产品详情
	 */
	private ProductDetailFragment profitFragment;
	/**
	 * 更多热评
	 */
	private ProductHotReviewFragment reviewFragment;
	/**
	 * Fragment管理对象
	 */
	private FragmentManager fragmentManager;
	
	/**
	 * Stays null until a detail reply carries a detail object. onResume requests again while it is
	 * null, and most click cases do nothing until it is set.
	 */
	private ProductDetailInfo productInfo;
	
	 
	/**
	 * Replaced on each successful net-value trend reply. fillTrendItem indexes it for currency
	 * funds and for non-accumulative mode.
	 */
	List<MarkNetData> markNetDataList;//净值/收益走势列表
	
	/**
	 * Replaced on each successful accumulative-yield reply. fillTrendItem reads it only when
	 * accumulativeMode is true.
	 */
	List<TotalYieldDataInfo> totalYieldDataList;//累计收益率 列表
	
	/**
	 * Taken from the "couponInfo" serializable extra of the launching Intent; it is null when the
	 * caller set no such extra.
	 */
	CouponsInfo couponInfo;//优惠券信息
	
	@ViewInject(R.id.product_detail_title_middle_tv)
	private TextView titleMiddleTv;
	
	@ViewInject(R.id.product_detail_title_middle_code_tv)
	private TextView titleMiddleCodeTv;
	
	@ViewInject(R.id.product_detail_title_right_ibtn)
	private ImageButton titleRightIbtn;
	
	
	@ViewInject(R.id.product_detail_million_copies_of_income_prompt_tv)//万份收益, 单位价格
	private TextView millionCopiesIncomePromptTv;
	
	@ViewInject(R.id.product_detail_million_copies_of_income_tv)
	private TextView millionCopiesIncomeTv;
	
	@ViewInject(R.id.product_detail_seven_rate_prompt_tv)
	private TextView sevenRatePromptTv;
	
	@ViewInject(R.id.product_detail_seven_rate_tv)
	private TextView sevenRateTv;
	

	
	@ViewInject(R.id.product_detail_earnings_this_year_prompt_tv)//今年收益，季度收益率
	private TextView earningsThisYearPromptTv;
	
	@ViewInject(R.id.product_detail_earnings_this_year_tv)
	private TextView earningsThisYearTv;
	/**
	 * 7日年化显示框
	 */
	@ViewInject(R.id.seven_days_rate_btn_ly)
	private LinearLayout sevenDaysRateBtnLy;
	
	/**
	 * 单位净值按钮框
	 */
	@ViewInject(R.id.unit_net_value_btn_ly)
	private RelativeLayout unitNetValueBtnLy;
	/**
	 * 单位净值按钮选中指示
	 */
	@ViewInject(R.id.unit_net_value_btn_index_v)
	private View unitNetValueBtnIndexV;
	/**
	 * 累计收益率按钮框
	 */
	@ViewInject(R.id.accumulative_profit_btn_ly)
	private RelativeLayout accumulativeProfitBtnLy;
	/**
	 * 累计收益率按钮选中指示
	 */
	@ViewInject(R.id.accumulative_profit_btn_index_v)
	private View accumulativeProfitBtnIndexV;
	/**
	 * 更新日期
	 */
	@ViewInject(R.id.update_date_tv)
	private TextView updateDateTv;
	/**
	 * 基金类型
	 */
	@ViewInject(R.id.product_detail_fund_type_tv)
	private TextView fundTypeTv;
	/**
	 * 风险等级
	 */
	@ViewInject(R.id.product_detail_risk_type_tv)
	private TextView riskTypeTv;
	/**
	 * 首次购买金额
	 */
	@ViewInject(R.id.product_detail_start_amount_tv)
	private TextView startAmountTv;
	
	@ViewInject(R.id.applyRate_index_name)
	private TextView applyRateIndexName;
	
	@ViewInject(R.id.applyRate)
	private TextView applyRateTv;
	
	@ViewInject(R.id.applyRate_old_tv)
	private TextView applyRateOldTv;
	
	@ViewInject(R.id.applyRate_old_delete_line_iv)
	private ImageView applyRateOldDeleteLineIv;
	
	@ViewInject(R.id.product_detail_purchase_btn)
	private Button purchaseBtn;
	@ViewInject(R.id.product_detail_purchase_confirm_time_tv)
	private TextView purchaseConfirmTimeTv;
	@ViewInject(R.id.product_detail_redemption_time_tv)
	private TextView redemptionTimeTv;
    //单月选项
	@ViewInject(R.id.profit_Month_rbtn)
	private RadioButton profitMonthRbtn;
	
	/** 基金名称 */
	private String fundName = null;
	/**
	 * Taken from the Intent and never overwritten here. It goes into every detail request, both
	 * fragments and the query strings of the web pages opened from this screen.
	 */
	String fundCode = null;
	/**
	 * Starts as the Intent value; fillFundInfo replaces it with the server's key. The comparisons
	 * call equals on the FundType constant, so a null key takes the non-currency layout.
	 */
	String fundTypeKey = null;
	
	/**
	 * 是否是自选基金
	 */
	private boolean isOptionalFund = false;
	
	/**
	 * false means the chart shows unit net value; true means accumulative yield. Only net-value
	 * funds can change it, because the two toggle layouts are GONE for currency funds.
	 */
	boolean accumulativeMode = false;
	
	//历史收益率或单位走势
	ProductChartHelper profitChartHelper = null;
	
	/**
	 * Built once with this activity and passed to every chart.setData call, so taps on chart
	 * points report back to this screen.
	 */
	private ChoiceCallback chartListener = new TrendItemClickListener(this);
	
	/**
	 * Runs from onCreate after setContentView. It starts in unit-net-value mode and sets the title
	 * and labels from Intent extras only. fillFundInfo later redoes the labels with the server's
	 * fund type.
	 */
	private void initViews()
	{
		accumulativeMode = false;
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		// Any of these extras may be absent; the title views then show nothing until fillFundInfo
		// sets the name again.
		fundCode = getIntent().getStringExtra("fundCode");
		fundName = getIntent().getStringExtra("fundName");
		fundTypeKey = getIntent().getStringExtra("fundTypeKey");
		couponInfo = (CouponsInfo) getIntent().getSerializableExtra("couponInfo");
		
		titleRightIbtn.setImageResource(R.drawable.ic_collect_normal);
		titleMiddleTv.setText(fundName);
		titleMiddleCodeTv.setText(fundCode);
		
		// A currency fund shows per-ten-thousand income and a seven-day rate, and hides both chart
		// mode toggles. Any other type shows unit net value, daily change and both toggles.
		if(FundType.Currency.getValue().equals(fundTypeKey))
		{
			millionCopiesIncomePromptTv.setText(R.string.million_copies_of_income_with_yuan);
			sevenRatePromptTv.setText(getString(R.string.seven_days_rate));
			earningsThisYearPromptTv.setText(R.string.earnings_this_year);
			sevenDaysRateBtnLy.setVisibility(View.VISIBLE);
			unitNetValueBtnLy.setVisibility(View.GONE);
			accumulativeProfitBtnLy.setVisibility(View.GONE);
			smallColorBoxFirst.setVisibility(View.INVISIBLE);
			smallColorBoxSecond.setVisibility(View.INVISIBLE);
			trendValueFirstIndexTv.setText(R.string.seven_days_income_with_colon);
			trendValueSecondIndexTv.setText(R.string.million_copies_of_income_with_colon);
		}
		else
		{
			millionCopiesIncomePromptTv.setText(R.string.unit_net_value_whit_unit);
			sevenRatePromptTv.setText(getString(R.string.Dayly_growth_fall));
			earningsThisYearPromptTv.setText(R.string.quarter_profit_rate);
			sevenDaysRateBtnLy.setVisibility(View.GONE);
			unitNetValueBtnLy.setVisibility(View.VISIBLE);
			accumulativeProfitBtnLy.setVisibility(View.VISIBLE);
			smallColorBoxFirst.setVisibility(View.INVISIBLE);
			smallColorBoxSecond.setVisibility(View.INVISIBLE);
			trendValueFirstIndexTv.setText(R.string.unit_net_value_with_colon);
			trendValueSecondIndexTv.setText(R.string.this_Dayly_growth_with_colon);
		}
		
		// Created before the first request is sent, because onResponse and the click cases use its
		// chart, emptyView and currentSpan.
		profitChartHelper = new ProductChartHelper(this);
		// A recreated screen gets its fragments back from the fragment manager.
		reviewFragment = (ProductHotReviewFragment) fragmentManager.findFragmentById(R.id.product_detail_user_review_frame);
		profitFragment = (ProductDetailFragment) fragmentManager.findFragmentById(R.id.product_detail_b_a_d_frame);
		// Both fragments are created together when the review frame is empty. After a recreation,
		// both are taken from the fragment manager and none are added.
		if (reviewFragment == null) {
			reviewFragment = new ProductHotReviewFragment(fundCode);
			profitFragment = new ProductDetailFragment(0, fundCode);
			transaction.add(R.id.product_detail_user_review_frame, reviewFragment);
			transaction.add(R.id.product_detail_b_a_d_frame, profitFragment);
		}
		// Committed even when nothing was added; an empty transaction changes nothing.
		transaction.commit();
	}
	
	/**
	 * 请求基金详情
	 * @param isOption 自选参数
	 */
	private void loadProductDetail(int isOption)
	{
		// The reply arrives in onResponse under Settings.mProductDetailInfoCode. isOption is -1
		// for a plain fetch from onResume, and 1 or 0 from the title's optional-fund button.
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("fundCode", fundCode);
		params.put("isOption", isOption);
		// A signed-out user is sent as an empty userId rather than being left out.
		params.put("userId", AppUtils.checkLoginState(mApplication) ? mApplication.getUserInfo().getUserID() : "");
		params.put("cacheLevel", "2");
		// Passing this as the receiver routes the reply back to this activity's onResponse.
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mProductDetailInfoCode, params);
	}
	
	
	/**
	 * 加载取现信息
	 */
	private void loadApplyToSellInfo(boolean showProgressDialog){
		// Reads the user ID from the application's user info, so callers must make sure the user
		// is signed in; onActivityResult checks login first. The showProgressDialog argument is
		// not passed on; the call always passes true. ProductOperateOpenListener handles the
		// reply.
		HttpUtils.requestProductApplyToSellInfo(mContext, true, fundCode, ((BaseActivity) mContext).mApplication.getUserInfo().getUserID(), new ProductOperateOpenListener(this));
	}
	
	
	/**
	 * 把基金信息填充到各个组件
	 */
	private void fillFundInfo()
	{
		// Requires productInfo to be non-null; onResponse calls this only after that check. The
		// server's type key and name replace the Intent values here.
		fundTypeKey = productInfo.getFundTypeKey();
		fundName = productInfo.getFundName();
		updateDateTv.setText(getString(R.string.update_date_with_colon) + productInfo.getDataDate());
		// A currency fund shows per-ten-thousand income, the seven-day yearly rate and this year's
		// rate. Any other fund shows current value, daily price and monthly increase.
		millionCopiesIncomeTv.setText(fundTypeKey.equals(FundType.Currency.getValue())? productInfo.getMillionProfit():productInfo.getCurrentValue());
		
		sevenRateTv.setText(fundTypeKey.equals(FundType.Currency.getValue())? productInfo.getYearProfitRate() : productInfo.getDailyPrice());
		// The colour is applied after setText because it is worked out from the text already in
		// the view.
		StringUtils.setRoseFallColorWithPe(mContext, sevenRateTv);
		
		earningsThisYearTv.setText(fundTypeKey.equals(FundType.Currency.getValue())? productInfo.getThisYearRate() : productInfo.getMonthIncrease());
		StringUtils.setRoseFallColorWithPe(mContext, earningsThisYearTv);
		
		fundTypeTv.setText(productInfo.getFundType());
		riskTypeTv.setText(productInfo.getRiskGrade());
		// Only the exact grade "低" is drawn in dark gray; every other grade is drawn in dark red.
		if(productInfo.getRiskGrade().equals("低")){
			
			riskTypeTv.setTextColor(getResources().getColor(R.color.gray_dark));
		}else{
			
			riskTypeTv.setTextColor(getResources().getColor(R.color.red_dark));
		}
		
		startAmountTv.setText(productInfo.getStartMoney() + getString(R.string.min_purchase_amount));
		
		purchaseConfirmTimeTv.setText(productInfo.getApplyOk());
		redemptionTimeTv.setText(productInfo.getRedeemArrive());
		
		// A numeric non-zero rate gets a percent sign, so "1.5" shows as "1.5%". A numeric zero
		// such as "0" or "0.00" shows the free label, and non-numeric text is shown as it is.
		if(StringUtils.isCanChangeStringtoDouble(productInfo.getApplyRate())){//是数字
			if(Double.parseDouble(productInfo.getApplyRate()) != 0){
				
				applyRateTv.setText(productInfo.getApplyRate() + "%");
			}else{
				
				applyRateTv.setText(getString(R.string.free));
			}
		}else{
			
			applyRateTv.setText(productInfo.getApplyRate());
		}
		
		// The struck-through old rate shows only when mixRate is numeric, non-zero and differs
		// from applyRate as a string. With mixRate "1.5" and applyRate "0.6" it shows "1.5%". With
		// "0.6" and "0.6" it is hidden, but "0.60" against "0.6" still counts as different.
		if(StringUtils.isCanChangeStringtoDouble(productInfo.getMixRate())){//是数字
			
			if((Double.parseDouble(productInfo.getMixRate())==0)
					|| (productInfo.getMixRate()).equals("")
					||(productInfo.getMixRate()).equals(productInfo.getApplyRate())){
				
				applyRateOldTv.setVisibility(View.INVISIBLE);
				applyRateOldDeleteLineIv.setVisibility(View.INVISIBLE);
			}else{
				
				applyRateOldTv.setVisibility(View.VISIBLE);
				applyRateOldDeleteLineIv.setVisibility(View.VISIBLE);
				applyRateOldTv.setText(productInfo.getMixRate() + "%");
			}
		}else{
			
			applyRateOldTv.setVisibility(View.INVISIBLE);
			applyRateOldDeleteLineIv.setVisibility(View.INVISIBLE);
		}
		
		// A server flag of 0 marks the fund as optional. onResponse uses the same 0 to choose its
		// "added" toast, and finishWithResult returns this flag to the caller.
		isOptionalFund = productInfo.getIsOptionalFund() == 0 ? true:false;
		titleRightIbtn.setImageResource(isOptionalFund? R.drawable.ic_collect_selected: R.drawable.ic_collect_normal);
		
		/**
		 * 申购、认购提示刷新
		 * */
		purchaseBtn.setText(R.string.purchase);
		applyRateIndexName.setText(R.string.apply_cost_rate);
		// The button is enabled when the operability string contains the buy value or the
		// subscribe value. The labels stay on purchase unless isPurchaseState reports subscribe.
		if (productInfo.getFundOperability().contains(TransactionType.buy.getValue())
				|| productInfo.getFundOperability().contains(TransactionType.subscribe.getValue())) {
			purchaseBtn.setEnabled(true);
		} else {
			purchaseBtn.setEnabled(false);
		}
		
		if(StringUtils.isPurchaseState(TransactionType.subscribe.getValue(), productInfo.getFundOperability())){
			
			purchaseBtn.setText(R.string.subscribe);
			applyRateIndexName.setText(R.string.subscribe_cost_rate);
		}
		// Depends on initViews having set both fragment fields; each fragment receives the same
		// productInfo object.
		reviewFragment.setProductDetail(productInfo);
		profitFragment.setProductInfo(productInfo);
		
		titleMiddleTv.setText(fundName);
		titleMiddleCodeTv.setText(fundCode);
		
		// Repeats the layout choice from initViews with the server's type key, so a missing or
		// different type key from the Intent is corrected once the detail arrives.
		if(FundType.Currency.getValue().equals(fundTypeKey))
		{
			millionCopiesIncomePromptTv.setText(R.string.million_copies_of_income_with_yuan);
			sevenRatePromptTv.setText(getString(R.string.seven_days_rate));
			earningsThisYearPromptTv.setText(R.string.earnings_this_year);
			sevenDaysRateBtnLy.setVisibility(View.VISIBLE);
			unitNetValueBtnLy.setVisibility(View.GONE);
			accumulativeProfitBtnLy.setVisibility(View.GONE);
			smallColorBoxFirst.setVisibility(View.INVISIBLE);
			smallColorBoxSecond.setVisibility(View.INVISIBLE);
			trendValueFirstIndexTv.setText(R.string.seven_days_income_with_colon);
			trendValueSecondIndexTv.setText(R.string.million_copies_of_income_with_colon);
		}
		else
		{
			millionCopiesIncomePromptTv.setText(R.string.unit_net_value_whit_unit);
			sevenRatePromptTv.setText(getString(R.string.Dayly_growth_fall));
			earningsThisYearPromptTv.setText(R.string.quarter_profit_rate);
			sevenDaysRateBtnLy.setVisibility(View.GONE);
			unitNetValueBtnLy.setVisibility(View.VISIBLE);
			accumulativeProfitBtnLy.setVisibility(View.VISIBLE);
			smallColorBoxFirst.setVisibility(View.INVISIBLE);
			smallColorBoxSecond.setVisibility(View.INVISIBLE);
			trendValueFirstIndexTv.setText(R.string.unit_net_value_with_colon);
			trendValueSecondIndexTv.setText(R.string.this_Dayly_growth_with_colon);
		}
	}
	/**
	 * 填充单个趋势
	 * @param index
	 */
	private void fillTrendItem(int index)
	{
		// index must be valid for the list of the current mode; onResponse passes size minus one,
		// the newest point. The values match the labels set elsewhere: currency shows rate, then
		// income; unit-net-value mode shows net value, then rate; accumulative mode shows the
		// fund's yield, then the index yield.
		if(FundType.Currency.getValue().equals(fundTypeKey))
		{
			trendDateTv.setText(markNetDataList.get(index).getTotaldate());
			trendValueFirstTv.setText(markNetDataList.get(index).getRate());
			StringUtils.setRoseFallColorWithPe(mContext, trendValueFirstTv);
			
			trendValueSecondTv.setText(markNetDataList.get(index).getNetval());
			// Plain values are drawn in dark gray; only rate-like values get the rise/fall
			// colouring.
			trendValueSecondTv.setTextColor(getResources().getColor(R.color.gray_dark));
		}
		else if(!accumulativeMode) // 非累计收益模式
		{
			trendDateTv.setText(markNetDataList.get(index).getTotaldate());
			
			trendValueFirstTv.setText(markNetDataList.get(index).getNetval());
			trendValueFirstTv.setTextColor(getResources().getColor(R.color.gray_dark));
			
			trendValueSecondTv.setText(markNetDataList.get(index).getRate());
			StringUtils.setRoseFallColorWithPe(mContext, trendValueSecondTv);
		}
		else
		{
			trendDateTv.setText(totalYieldDataList.get(index).getTradeDate());
			
			trendValueFirstTv.setText(totalYieldDataList.get(index).getTotalYield());
			StringUtils.setRoseFallColorWithPe(mContext, trendValueFirstTv);
			
			trendValueSecondTv.setText(totalYieldDataList.get(index).getThreeHundred());
			StringUtils.setRoseFallColorWithPe(mContext, trendValueSecondTv);
		}
	}
	
	/**
	 * Does nothing while no detail has arrived. ProductOperateCouponListener takes the reply;
	 * onActivityResult calls this for request code 0.
	 */
	final void requestPurchaseInfo(){
		// 跳转至申购
		if(productInfo!=null){
			HttpUtils.requestProductApplyTobuyInfo(mContext, true, TTObject.getString(productInfo.getFundCode()), ((MyApplication) getApplication()).getUserInfo().getUserID(), new ProductOperateCouponListener(this));// 请求申购信息
		}
	}
	
	@Override
	public void onBackPressed()
	{
		finishWithResult();
	}
	
	/**
	 * Back and the close button both return RESULT_OK. "source" is -1 when no detail was loaded;
	 * otherwise it is the server's optional flag, where 0 means the fund is optional.
	 */
	private void finishWithResult()
	{
		Intent intent = new Intent();
		intent.putExtra("source", productInfo == null ? -1 : productInfo.getIsOptionalFund());
		setResult(RESULT_OK, intent);
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as a cancelled screen, leaves the state unchanged.
		if(resultCode== RESULT_OK){
			switch (requestCode) {
			case 0:
				// 已开户时请求申购信息
				if(AppUtils.checkOpenAccountState(this, mApplication,0)){
					requestPurchaseInfo();
				}
				break;
			case 1:
				if(AppUtils.checkLoginState(mApplication)){
					// 请求取现信息
					loadApplyToSellInfo(true);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The annotation binds this handler to the listed raw view ids, and the switch below
	 * dispatches on R.id constants. A new case fires only if its view id is also added to that
	 * list.
	 */
	@Override
	@OnClick({2131493683, 2131493684, 2131493767, 2131493727, 2131493709, 2131493710, 2131493712, 2131493711,
		2131493688, 2131493693, 2131493699, 2131493721, 2131493703, 2131493706, 2131493728, 2131493729})
	public void onClick(View arg0)
	{
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.btn_interest://费率优惠了解更多
			rlInterest.setVisibility(View.GONE);
			startActivity(new Intent(mContext,InterestProfitActivity.class));
			break;
		case R.id.rl_interest:
			rlInterest.setVisibility(View.GONE);
			break;
		case R.id.product_detail_title_left_ibtn:// 关闭
			finishWithResult();
			break;
		case R.id.product_detail_title_right_ibtn:// 自选/取消自选
			// Tapping sends 1 when the fund is already optional and 0 otherwise. The reply reloads
			// the detail, shows a toast if the flag changed, and redraws the icon in fillFundInfo.
			if(AppUtils.checkLoginState((Activity) mContext,5))
				loadProductDetail(isOptionalFund? 1:0);
			break;
		case R.id.product_detail_unit_currency_btn:// 历史单位净值/历史万份收益点击事件
			if(productInfo != null){
				// Currency funds open the income history and other funds open the net-value
				// history; both receive productInfo as the "fundInfo" extra.
				if(FundType.Currency.getValue().equals(fundTypeKey)){
					Intent goInte = new Intent(mContext,HistoryProfitActivity.class);// 跳转到历史万分收益
					goInte.putExtra("fundInfo", productInfo);
					startActivity(goInte);
				}else{
					Intent goInte = new Intent(mContext,HistoryValueActivity.class);// 跳转到历史单位净值
					goInte.putExtra("fundInfo", productInfo);
					startActivity(goInte);
				}
				
			}
			
			break;
		case R.id.product_detail_earnings_this_year_btn:// 阶段成长
			if(productInfo != null)
			{
				Intent stageGrowthInte = new Intent(mContext,StageGrowthActivity.class);
				stageGrowthInte.putExtra("fundInfo", productInfo);
				startActivity(stageGrowthInte);
			}
			break;
		case R.id.product_detail_purchase_and_redemption_time_ly:// 申购赎回时间
			// Opens a web page whose query string carries this screen's fund code and type key.
			AppUtils.goToProfitInstructionActivity(mContext, " ", "http://fundsite.example:60060/html/app/trade-time.html"+"?fundCode="+fundCode+"&fundTypeKey="+fundTypeKey, 1);
			break;
		case R.id.unit_net_value_btn_ly:// 单位净值
			// Acts only on a real mode change. It resets the span to one month and checks the
			// month button, starts the net-value load, and empties the chart and readout.
			// onResponse refills them when the trend reply arrives.
			if(accumulativeMode)
			{
				accumulativeMode = false;
				unitNetValueBtnIndexV.setVisibility(View.VISIBLE);
				accumulativeProfitBtnIndexV.setVisibility(View.INVISIBLE);
				profitMonthRbtn.setChecked(true);
				profitChartHelper.currentSpan = Period.Month.getValue();
				profitChartHelper.chart.setMarkerHidden(true);
				profitChartHelper.loadMarkNetData(profitChartHelper.currentSpan, true);
				profitChartHelper.chart.setData(new ArrayList<HashMap<String, String>>(), fundTypeKey, false, chartListener);
				profitChartHelper.chart.invalidateChart();
				smallColorBoxFirst.setVisibility(View.INVISIBLE);
				smallColorBoxSecond.setVisibility(View.INVISIBLE);
				trendValueFirstIndexTv.setText(R.string.unit_net_value_with_colon);
				trendValueSecondIndexTv.setText(R.string.this_Dayly_growth_with_colon);
				trendDateTv.setText("");
				trendValueFirstTv.setText("");
				trendValueSecondTv.setText("");
			}
			break;
		case R.id.accumulative_profit_btn_ly:// 累计收益率
			// The mirror of the unit-net-value case. It also shows the two legend swatches,
			// because this mode plots two series.
			if(!accumulativeMode)
			{
				accumulativeMode = true;
				unitNetValueBtnIndexV.setVisibility(View.INVISIBLE);
				accumulativeProfitBtnIndexV.setVisibility(View.VISIBLE);
				profitMonthRbtn.setChecked(true);
				profitChartHelper.currentSpan = Period.Month.getValue();
				profitChartHelper.chart.setMarkerHidden(true);
				profitChartHelper.loadTotalYieldData(profitChartHelper.currentSpan, true);
				profitChartHelper.chart.setData(new ArrayList<HashMap<String, String>>(), fundTypeKey, true, chartListener);
				profitChartHelper.chart.invalidateChart();
				smallColorBoxFirst.setVisibility(View.VISIBLE);
				smallColorBoxSecond.setVisibility(View.VISIBLE);
				trendValueFirstIndexTv.setText(R.string.interval_yields_with_colon);
				trendValueSecondIndexTv.setText(R.string.hu_shen_three_hundred_with_colon);
				trendDateTv.setText("");
				trendValueFirstTv.setText("");
				trendValueSecondTv.setText("");
			}
			break;
		case R.id.profit_Month_rbtn://单月
			// Each span button clears any empty or failed state, stores its Period in currentSpan
			// and reloads the series for the current mode. The four span cases differ only in that
			// Period value.
			ViewUtils.setEmptyViewState(mContext, LoadState.loaded, profitChartHelper.emptyView, null);
			profitChartHelper.currentSpan = Period.Month.getValue();
			if(accumulativeMode)
			{
				profitChartHelper.loadTotalYieldData(profitChartHelper.currentSpan, true);
			}
			else
			{
				profitChartHelper.loadMarkNetData(profitChartHelper.currentSpan, true);
			}
			profitChartHelper.chart.setMarkerHidden(true);
			break;
		case R.id.profit_three_month_rbtn://三月
			ViewUtils.setEmptyViewState(mContext, LoadState.loaded, profitChartHelper.emptyView, null);
			profitChartHelper.currentSpan = Period.Season.getValue();
			if(accumulativeMode)
			{
				profitChartHelper.loadTotalYieldData(profitChartHelper.currentSpan, true);
			}
			else
			{
				profitChartHelper.loadMarkNetData(profitChartHelper.currentSpan, true);
			}
			profitChartHelper.chart.setMarkerHidden(true);
			break;
		case R.id.profit_Half_ayear_rbtn://半年
			ViewUtils.setEmptyViewState(mContext, LoadState.loaded, profitChartHelper.emptyView, null);
			profitChartHelper.currentSpan = Period.HalfYear.getValue();
			if(accumulativeMode)
			{
				profitChartHelper.loadTotalYieldData(profitChartHelper.currentSpan, true);
			}
			else
			{
				profitChartHelper.loadMarkNetData(profitChartHelper.currentSpan, true);
			}
			profitChartHelper.chart.setMarkerHidden(true);
			break;
		case R.id.profit_Year_rbtn://1年
			ViewUtils.setEmptyViewState(mContext, LoadState.loaded, profitChartHelper.emptyView, null);
			profitChartHelper.currentSpan = Period.Year.getValue();
			if(accumulativeMode)
			{
				profitChartHelper.loadTotalYieldData(profitChartHelper.currentSpan, true);
			}
			else
			{
				profitChartHelper.loadMarkNetData(profitChartHelper.currentSpan, true);
			}
			profitChartHelper.chart.setMarkerHidden(true);
			break;
		case R.id.applyRate_btn:// 购买费率
			if(productInfo != null)
			{
				// Buy is checked before subscribe, so a fund open to both gets business code 22,
				// as does a fund open to neither. Only a subscribe-only fund gets code 20.
				if(StringUtils.isPurchaseState(TransactionType.buy.getValue(), productInfo.getFundOperability())){
					AppUtils.goToProfitInstructionActivity(mContext, " ", "http://fundsite.example:60060/html/app/fund-rates.html"+"?fundCode="+fundCode+"&businessCode=22", 1);
				}else if(StringUtils.isPurchaseState(TransactionType.subscribe.getValue(), productInfo.getFundOperability())){
					AppUtils.goToProfitInstructionActivity(mContext, " ", "http://fundsite.example:60060/html/app/fund-rates.html"+"?fundCode="+fundCode+"&businessCode=20", 1);
				}else{
					AppUtils.goToProfitInstructionActivity(mContext, " ", "http://fundsite.example:60060/html/app/fund-rates.html"+"?fundCode="+fundCode+"&businessCode=22", 1);
				}
			}
			
			break;
		case R.id.product_detail_purchase_btn:// 购买
			if(productInfo != null){
				// Needs a loaded detail and a signed-in user. It then fetches all user-state
				// properties, and ProductBuyClickListener carries on from there.
				if(AppUtils.checkLoginState(this,0,true)){
					HttpUtils.getUserInfo(this, mApplication, false, UserStateField.getAllProperty.getValue(), new ProductBuyClickListener(this));
				}
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.product_detail_activity);
		// The track item is saved before initViews, on each creation including recreations.
		DataBaseUtils.saveOperateTrackItem(this, "A0032");
		initViews();
		
	}
	
	
	@Override
	public void onResponse(String action, String errorType, String responseData) 
	{
		super.onResponse(action, errorType, responseData);
		// Each branch handles one request code; replies for other actions fall through to the base
		// class only.
		if(action.equals(Settings.mProductDetailInfoCode)){
			if(JacksonUtils.judgeErrorToObj(mContext, errorType, responseData, true)){
				ProductDetailEntity productDetail = JSON.parseObject(responseData, ProductDetailEntity.class);
				if(productDetail.getErrorCode().equals(Settings.onResponseSuccess)){
					
					
					// No toast appears on the first load, because productInfo is still null then.
					// Later replies toast only when the optional flag differs from the held one.
					if(productDetail.getProduceDetail() != null && productInfo != null) {
						if(productDetail.getProduceDetail().getIsOptionalFund() != productInfo.getIsOptionalFund()){
							
							showToast(productDetail.getProduceDetail().getIsOptionalFund() == 0 ? "已加入自选！" : "已取消自选！");
						}
					}
					// Shown only on the first load. The banner button's text is the rebate
					// coefficient from the reply.
					if (null==productInfo&&productDetail.getProduceDetail() != null && "1".equals(productDetail.getProduceDetail().getIsRate())) {
						rlInterest.setVisibility(View.VISIBLE);
						rlInterest.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.image_show_alpha_anim));
						 btnInterest.setText(productDetail.getProduceDetail().getRebateCoeff());
					}
					// A success reply with no detail object sets productInfo back to null, so the
					// next onResume requests it again.
					productInfo = productDetail.getProduceDetail();
					if(productInfo != null)
					{
						fillFundInfo();
						// Accumulative mode reloads with the stored span. Otherwise the net-value
						// trend always reloads for one month, whatever currentSpan holds.
						if(accumulativeMode)
						{
							profitChartHelper.loadTotalYieldData(profitChartHelper.currentSpan, false);
						}
						else
						{
							profitChartHelper.loadMarkNetData(Period.Month.getValue(), false);
						}
					}
				}else{
					
					showToast(productDetail.getErrorMessage());
				}
			}
		}
		else if(action.equals(Settings.mNewMarkNetDataCode)){//净值走势
			if(JacksonUtils.judgeErrorToObj(mContext, errorType, responseData, true)){
				MarkTrendsListData markTrendsListData = JSON.parseObject(responseData, MarkTrendsListData.class);
				if(markTrendsListData.getErrorCode().equals(Settings.onResponseSuccess))
				{
					markNetDataList = markTrendsListData.getUuNetvalListData();
					// An empty success list leaves the chart and readout as they were but still
					// marks the area as loaded. A non-empty list redraws the chart and shows its
					// last point.
					if(markNetDataList.size() > 0)
					{
						profitChartHelper.chart.setData(profitChartHelper.buildMarkNetList(), fundTypeKey, false, chartListener);
						profitChartHelper.chart.invalidateChart();
						fillTrendItem(markNetDataList.size() - 1);
					}
					ViewUtils.setEmptyViewState(mContext, LoadState.loaded, profitChartHelper.emptyView, null);
				}
				else if(markTrendsListData.getErrorCode().equals(Settings.onResponseEmptyData))
				{
					ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, profitChartHelper.emptyView, new ProductTrendLoadListener(this));
				}
			}else{
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, profitChartHelper.emptyView, new ProductTrendRefreshListener(this));
			}
		}
		else if(action.equals(Settings.mAccumulativeProfitTrendDataCode))//累计收益
		{
			if (JacksonUtils.judgeErrorToObj(mContext, errorType, responseData,true)) {
				TotalYieldTrendsListEntity totalYieldTrendsListEntity = JSON.parseObject(responseData, TotalYieldTrendsListEntity.class);// 解析
				if(totalYieldTrendsListEntity.getErrorCode().equals(Settings.onResponseSuccess))
				{
					// Handles the same three outcomes as the net-value branch, for the
					// accumulative series, using the reload and retry listeners.
					totalYieldDataList = totalYieldTrendsListEntity.getTotalYield();
					if(totalYieldDataList.size() > 0)
					{
						profitChartHelper.chart.setData(profitChartHelper.buildTotalYieldList(), fundTypeKey, true, chartListener);
						profitChartHelper.chart.invalidateChart();
						fillTrendItem(totalYieldDataList.size() - 1);
					}
					ViewUtils.setEmptyViewState(mContext, LoadState.loaded, profitChartHelper.emptyView, null);
				}
				else if(totalYieldTrendsListEntity.getErrorCode().equals(Settings.onResponseEmptyData))
				{
					ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, profitChartHelper.emptyView, new ProductTrendReloadListener(this));
				}
			} else {
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, profitChartHelper.emptyView, new ProductTrendRetryListener(this));
			}
		}
	}
	/**
	 * 尚无基金详情时请求详情
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Requests only while no detail is held, so a failed or empty reply leads to another
		// request on each resume. The value -1 keeps this fetch apart from the 0 and 1 sent by the
		// optional-fund toggle.
		if(productInfo == null){
			
			loadProductDetail(-1);
		}
	}
}

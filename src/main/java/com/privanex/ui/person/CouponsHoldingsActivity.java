/*
 * Lists the user's coupons with type and time filters and runs the flow for using an interest
 * coupon. requestCouponsList sends the filters, and onResponse refills couponsList and switches
 * the empty view. A tap on a used coupon opens its usage record. A tap on a valid coupon opens a
 * product or a fund list, or, for type "3", starts a chain: requestInterestFunds, a fund-choice
 * dialog, requestInterestUseConfirm, a confirm dialog, then requestInterestUse. selectedCouponPos
 * and selectedFundPos carry the choices between these steps, so refreshing couponsList during the
 * chain could make an index point at a different coupon.
 */
package com.privanex.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.CouponsAdapter;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.CouponsInfo;
import com.privanex.entity.CouponsListEntity;
import com.privanex.entity.InterestUseConfirmEntity;
import com.privanex.entity.InterestUseConfirmResponse;
import com.privanex.entity.InterestUserResponse;
import com.privanex.entity.InterestValidFundInfo;
import com.privanex.entity.InterestValidFundResponse;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.combination.CombProfitActivity;
import com.privanex.ui.commodity.FundMarketActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 持有的优惠券页面
 */
public class CouponsHoldingsActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	@ViewInject(R.id.coupons_lv)
	private ListView couponsListView;
	@ViewInject(R.id.type_layout) private LinearLayout typeLayout;// 优惠券类型
	@ViewInject(R.id.time_layout) private LinearLayout timeLayout;// 时间
	
	@ViewInject(R.id.type_indicator_iv) ImageView typeIndicatorIv;
	@ViewInject(R.id.time_indicator_iv) ImageView timeIndicatorIv;
	@ViewInject(R.id.type_tv)
	TextView typeTv;
	@ViewInject(R.id.time_tv)
	TextView timeTv;
	
	CouponsAdapter couponsAdapter;
	private View emptyView; // 总的空视图	
    /**
     * These index into couponsList and interestFundList and are read when the later interest
     * requests are built, so they must still be valid at that point.
     */
    int selectedCouponPos, selectedFundPos;//选择的加息券，加息标的的position
	
	/**
	 * Replaced by each fund-list reply.
	 */
	private List<InterestValidFundInfo> interestFundList;//可使用的加息标的列表
	/**
	 * Set by the confirm reply and read by requestInterestUse for the share, so the use request
	 * must come after a successful confirm.
	 */
	private InterestUseConfirmEntity interestUseConfirm;//加息使用确认
	
	/** 优惠券列表 */
	List<CouponsInfo> couponsList = new ArrayList<CouponsInfo>();	
    
    /**
     * couponTypeFilter and timeTypeFilter are passed to the popups as the current choices.
     * timeType is the value requestCouponsList actually sends.
     */
    int couponTypeFilter = 0, timeTypeFilter = 3;
    int timeType = 4, defaultTimeType = 4;
    
	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.type_layout, R.id.time_layout, R.id.title_right_ibtn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn: //返回
			finish();			
			break;
		case R.id.type_layout:
			// The popup gets the current couponTypeFilter and a callback holding this activity.
			DialogHelper.showCouponsTypePopup(this, typeLayout, couponTypeFilter, new CouponsTypeFilterCallback(this));
			break;
		case R.id.time_layout:
			DialogHelper.showTimeFilterPopup(this, timeLayout, timeTypeFilter, new CouponsMonthFilterCallback(this));
			break;
		case R.id.title_right_ibtn: //优惠券说明
			AppUtils.goToProfitInstructionActivity(mContext, "", "http://app.example:60060/html/app/coupon-intro.html");
			break;
		default:
			break;
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupons_holdings_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0082");
		mTitleMiddleTv.setText(R.string.coupons);
		mTitleRightIbtn.setImageResource(R.drawable.ic_question_mark_white);
        emptyView = ViewUtils.getEmptyView(mContext);
        ((ViewGroup) couponsListView.getParent()).addView(emptyView, 3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loaded, "您还没有优惠券！", emptyView, null);
		couponsAdapter = new CouponsAdapter(mContext, couponsList);
		couponsListView.setAdapter(couponsAdapter);
		couponsListView.setOnItemClickListener(this);
		
		// The type tab starts selected and the time tab unselected.
		typeTv.setSelected(true);
		timeTv.setSelected(false);
		typeIndicatorIv.setSelected(true);
		timeIndicatorIv.setSelected(false);
		
		requestCouponsList();//刷新优惠券列表
	}
	
	final void requestCouponsList() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		map.put("mobileNo", mApplication.getUserInfo().getMobile());//手机号码
		map.put("timeType", timeType);//时间过滤
		// Filter values 3 and 4 are swapped before sending: couponTypeFilter 3 goes out as
		// couponsType 4, and 4 goes out as 3. Every other value, 0 included, is sent unchanged.
		if (couponTypeFilter == 3) {//类型3、4与接口的取值对调
			map.put("couponsType", 4);
		} else if (couponTypeFilter == 4) {
			map.put("couponsType", 3);
		} else {
			map.put("couponsType", couponTypeFilter);//优惠券种类
		}
		map.put("version", AppUtils.getVersionInfoByName(mContext));
		// Both paging values are 0, and the reply replaces the whole list; this class never
		// appends pages.
		map.put("pageNum", 0);//分页页码
		map.put("rowNum", 0);//分页行数
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mUserCouponsListCode, map);
	}
	
	/**
	 * 请求可用于加息券的标的
	 */
	private void requestInterestFunds(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		// This reads the coupon at selectedCouponPos, so onItemClick sets that index before
		// calling.
		map.put("fundType", couponsList.get(selectedCouponPos).getC_fundType());
		map.put("fundCode", couponsList.get(selectedCouponPos).getC_fundCode());
		map.put("userId", mApplication.getUserInfo().getUserID());
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mCouponInterestFundListCode, map);
	}
	
	/**
	 * 确认使用加息券
	 */
	final void requestInterestUseConfirm() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		map.put("couponsId", couponsList.get(selectedCouponPos).getId());
		// selectedFundPos must index the interestFundList from the latest fund-list reply. The
		// share sent is that fund's available share.
		map.put("fundCode", interestFundList.get(selectedFundPos).getFundCode());
		map.put("userId", mApplication.getUserInfo().getUserID());
		map.put("share", interestFundList.get(selectedFundPos).getAvaShare());//可用份额
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mCouponInterestUseConfirmCode, map);
	}
	
	/**
	 * 使用加息券
	 */
	final void requestInterestUse(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		map.put("couponsId", couponsList.get(selectedCouponPos).getId());
		map.put("fundCode", interestFundList.get(selectedFundPos).getFundCode());
		// This sends the share returned by the confirm reply, not the fund's available share used
		// in the confirm request.
		map.put("share", interestUseConfirm.getR_share());//加息额度
		map.put("userId", mApplication.getUserInfo().getUserID());
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mCouponInterestUseCode, map);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CouponsInfo couponInfo = couponsList.get(position); 
		// Status "5" or "2" opens the usage record and status "1" offers use. A tap on a coupon
		// with any other status does nothing.
		if ("5".equals(couponsList.get(position).getU_status()) || "2".equals(couponsList.get(position).getU_status())) {
			// 状态为5或2时查看使用记录
			Intent intent = new Intent();
			// Interest coupons (type "3") show their record in CombProfitActivity with profitType
			// 2 and the record id from getRr_roll_id. Every other type opens
			// CouponUsageDetailActivity keyed by the coupon id.
			if (String.valueOf(3).equals(couponsList.get(position).getC_type())) {// 加息券
				intent.setClass(mContext, CombProfitActivity.class);
				intent.putExtra("profitType", 2);
				intent.putExtra("fundCode", couponsList.get(position).getFundCode());
				intent.putExtra("couponsId", couponsList.get(position).getRr_roll_id());//加息券的使用记录id
			} else {// 其他优惠券的使用明细
				intent.setClass(mContext, CouponUsageDetailActivity.class);
				intent.putExtra("id", couponsList.get(position).getId());
			}			
			startActivity(intent);
		} else if ("1".equals(couponsList.get(position).getU_status())) {// 有效优惠券-立即使用
			if (String.valueOf(3).equals(couponsList.get(position).getC_type())) {//加息券
				selectedCouponPos = position;//记录选中的加息券编号
				requestInterestFunds();//查询可用于加息的标的
			} else if (!TextUtils.isEmpty(couponsList.get(position).getC_fundCode())) {//产品详情页
				AppUtils.startActivityToProductDetailWithCoupon(mContext, "", couponsList.get(position).getC_fundCode(), "", couponsList.get(position));
			} else if (!TextUtils.isEmpty(couponsList.get(position).getC_fundType())) {//指定基金列表
				Intent intent = new Intent(mContext, FundMarketActivity.class);
				intent.putExtra("type", couponsList.get(position).getC_fundType().split(",")[0]);
				intent.putExtra("couponsInfo", couponInfo);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onResponse(String path, String key, String result) {
		super.onResponse(path, key, result);
		
		if (Settings.mUserCouponsListCode.equals(path)) {// 进入页面查询加载优惠券
			if(!JacksonUtils.judgeErrorToObj(mContext, key, result, true)){
				return;
			} else {
				// 解析json字符串
				CouponsListEntity entity = JSON.parseObject(result, CouponsListEntity.class);
				// clear and addAll keep the same list object the adapter holds, so
				// notifyDataSetChanged is enough to redraw it.
				couponsList.clear();
				couponsList.addAll(entity.getCouponsList());
				couponsAdapter.notifyDataSetChanged();
	            // An empty reply switches to the empty-data state with the no-coupons text.
	            // Otherwise the empty view goes back to the loaded state.
	            if (couponsList.size() == 0) {
	                ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, "您还没有优惠券！", emptyView, null);
	            } else {
	                ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
	            }
			}
		} else if (path.equals(Settings.mCouponInterestFundListCode)) {//获取可用加息券的标的列表
			if (!JacksonUtils.judgeErrorToObj(mContext, key, result, true)) {
				return;
			}
			InterestValidFundResponse response = JSON.parseObject(result, InterestValidFundResponse.class);
			interestFundList = response.getPositionList();
			// With no eligible funds, the server's message is shown instead of the choice dialog,
			// and the chain stops here.
			if (interestFundList.size() == 0) {//没有可用的加息标的，显示后台的说明信息
				Toast.makeText(mContext, response.getErrorMessage(), Toast.LENGTH_SHORT).show();
			} else {
				// The chain can only continue from this dialog's callback.
				DialogHelper.showInterestFundDialog(this, interestFundList, new CouponsHoldingsSelectCallback(this));
			}
		} else if (path.equals(Settings.mCouponInterestUseConfirmCode)) {
			if (!JacksonUtils.judgeErrorToObj(mContext, key, result, true)) {
				return;
			}
			InterestUseConfirmResponse response = JSON.parseObject(result, InterestUseConfirmResponse.class);
			interestUseConfirm = response.getCouponsDetail();
			// Shows the fund, rate, share and day count from the confirm reply. The give-up and
			// confirm buttons are both handled by CouponsHoldingsConfirmCallback.
			DialogHelper.showMultiLabelDialog(mContext, "加息券使用确认", new String[]{"加息标的：" + interestUseConfirm.getFundName(), "加息比例：" + interestUseConfirm.getR_proportion() + "%", "加息额度：" + interestUseConfirm.getR_share() + "元", "加息天数：" + interestUseConfirm.getC_rrDay() + "天"}, 
					new int[]{0, 5, 5, 0}, "放弃", "确认", new CouponsHoldingsConfirmCallback(this));
		} else if (path.equals(Settings.mCouponInterestUseCode)) {
			if (!JacksonUtils.judgeErrorToObj(mContext, key, result, true)) {
				return;
			}
			InterestUserResponse response = JSON.parseObject(result, InterestUserResponse.class);
			// On success only a confirm button is shown, and CouponsHoldingsRemoveCallback handles
			// it.
			DialogHelper.showMultiLabelDialog(mContext, "加息成功", new String[]{"加息标的：" + response.getFundName(), "加息期间：" + response.getRr_beginTime() + "~" + response.getRr_endTime(), "（加息收益将以投投币形式每日发放）"}, 
					new int[]{0, 5, 0}, null, "确认", new CouponsHoldingsRemoveCallback(this));
		}
	}
}

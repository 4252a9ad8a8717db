/*
 * Shows the usage record of one coupon. onCreate requests the detail using the "id" intent extra.
 * When the reply passes the error check, onResponse parses it into couponDetail and calls
 * bindCouponDetail, which writes each field into its text view. couponDetail is set only in
 * onResponse, so bindCouponDetail must not run before a successful reply.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.entity.CouponDetailEntity;
import com.privanex.entity.CouponDetailInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;

/**
 * 优惠券使用明细页面
 *
 */
public class CouponUsageDetailActivity extends BaseActivity {
	
	@ViewInject(R.id.rebate_amount_tv) private TextView rebateAmountTv;//返币数（预估）
	@ViewInject(R.id.coupon_type_tv) private TextView couponTypeTv;//优惠券类型
	@ViewInject(R.id.rebate_form_tv) private TextView rebateFormTv;//返币形式
	@ViewInject(R.id.trade_amount_tv) private TextView tradeAmountTv;//交易金额
	@ViewInject(R.id.trade_time_tv) private TextView tradeTimeTv;//交易时间
	@ViewInject(R.id.grant_time_tv) private TextView grantTimeTv;//返币时间
	@ViewInject(R.id.grant_state_tv) private TextView grantStateTv;//发放状态
	
	/**
	 * Null until a successful detail reply arrives.
	 */
	private CouponDetailInfo couponDetail;
	
	private void bindCouponDetail() {
		rebateAmountTv.setText(String.valueOf(couponDetail.getR_estimateRebate()));
		// Only type codes "1" and "2" have labels. Any other value leaves the type view with
		// whatever text the layout gives it.
		if ("1".equals(couponDetail.getC_type())) {
			couponTypeTv.setText("0费率券");
		} else if ("2".equals(couponDetail.getC_type())) {
			couponTypeTv.setText("红利券");
		}
		// The rebate form is a fixed label, not a value from the reply.
		rebateFormTv.setText("投投币");
		tradeAmountTv.setText(String.valueOf(couponDetail.getR_transMoney()));
		tradeTimeTv.setText(couponDetail.getR_transTime());
		grantTimeTv.setText(couponDetail.getR_rebateTime());
		// Status codes "0", "1" and "2" map to not granted, granted and grant failed. Any other
		// value leaves the state view unchanged.
		if ("0".equals(couponDetail.getR_rebateStatus())) {
			grantStateTv.setText("未发放");
		} else if ("1".equals(couponDetail.getR_rebateStatus())) {
			grantStateTv.setText("已发放");
		} else if ("2".equals(couponDetail.getR_rebateStatus())) {
			grantStateTv.setText("发放失败");
		}
	}
	
	private void requestCouponDetail(String couponsId) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		map.put("couponsId", couponsId);
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mCouponsDetailCode, map);
	}
	
	@Override
	@OnClick({ R.id.title_left_ibtn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn: //返回
			finish();
			break;
		default:
			break;
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupons_usage_detail_activity);
		DataBaseUtils.saveOperateTrackItem(this, "A0084");
		mTitleMiddleTv.setText("使用明细");
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		// The id comes from the "id" extra that CouponsHoldingsActivity puts when it opens this
		// page for a used non-interest coupon.
		requestCouponDetail(getIntent().getStringExtra("id"));
	}

	@Override
	public void onResponse(String path, String key, String result) {
		super.onResponse(path, key, result);
		
		if (Settings.mCouponsDetailCode.equals(path)) {
			// The views are bound only when the check passes. On failure they keep their layout
			// text.
			if(JacksonUtils.judgeErrorToObj(mContext, key, result, true)){
				CouponDetailEntity couponDetailEntity = JSON.parseObject(result, CouponDetailEntity.class);
				couponDetail  = couponDetailEntity.getCouponsDetail();
				bindCouponDetail();
			}
		}
	}
}

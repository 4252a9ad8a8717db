/*
 * Shows accumulated profit and a list of profit entries. The intent's profitType picks which API
 * is called: 0, 1, or 2 (coupon interest detail, which also needs the fundCode and couponsId
 * extras). initView adds an empty-state view next to the list, sets it to loading and calls
 * requestProfit. onResponse sets that view to loaded and binds the adapter on success, or to
 * failed with a retry listener. The look-all button and its divider stay visible only for type 2
 * and open the interest profit screen.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.ProfitListAdapter;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.CombProfitEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;

import java.util.HashMap;

public class CombProfitActivity extends BaseActivity {
	@ViewInject(R.id.comb_profit_tv) private TextView profitTv;
	@ViewInject(R.id.comb_profit_lv) private ListView profitLv;
	@ViewInject(R.id.btn_look_all) private Button lookAllBtn;
	@ViewInject(R.id.v_divider) private View divider;
	private CombProfitEntity profitEntity;
	/**
	 * Stays 0 when the intent has no extras, which selects the combination-account request.
	 */
	private int profitType = 0;
	private View emptyView;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.comb_profit_activity);
		DataBaseUtils.saveOperateTrackItem(CombProfitActivity.this, "A0023");
		initView();
	}
	
	private void initView() {
		if (getIntent().getExtras() != null) {
			profitType = getIntent().getExtras().getInt("profitType");
		}
		mTitleMiddleTv.setText(getString(R.string.accumulative_profit));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		// Hiding both views keeps a lone divider from showing when the look-all button is gone.
		if (profitType != 2) {
			lookAllBtn.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		emptyView = ViewUtils.getEmptyView(mContext);
		ViewGroup parent = (ViewGroup) profitLv.getParent();
		// Index 0 inserts the empty view before the list in the same parent, filling that parent
		// while loading or after a failure.
		parent.addView(emptyView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
		requestProfit();
	}

	@OnClick({R.id.title_left_ibtn, R.id.btn_look_all})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.btn_look_all:
			startActivity(new Intent(mContext, InterestProfitActivity.class));
			break;
		default:
			break;
		}
	}
	
	/**
	 * A profitType outside 0 to 2 sends no request, so the empty view stays in the loading state.
	 */
	final void requestProfit() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userId", mApplication.getUserInfo().getUserID());
		switch (profitType) {
		case 0: 
			PackageManager.getInstance().SendPackage(mContext, false,
					CombProfitActivity.this,
					Settings.mCombAccProfitInfo, params);
			break;
		case 1: 
			PackageManager.getInstance().SendPackage(mContext, false,
					CombProfitActivity.this,
					Settings.mExperienceProfitInfo, params);
			break;
		case 2: 
			// getExtras() is non-null here, because profitType can only be 2 if it was read from
			// the extras.
			params.put("fundCode", getIntent().getExtras().getString("fundCode"));
			params.put("couponsId", getIntent().getExtras().getString("couponsId"));
			PackageManager.getInstance().SendPackage(mContext, false,
					CombProfitActivity.this,
					Settings.mCouponInterestProfitDetailCode, params);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResponse(String mApi, String code, String data) {
		super.onResponse(mApi, code, data);
		// All three APIs return the same shape and are parsed as CombProfitEntity; responses from
		// other APIs are ignored.
		if (mApi.equals(Settings.mCombAccProfitInfo) || mApi.equals(Settings.mExperienceProfitInfo) || mApi.equals(Settings.mCouponInterestProfitDetailCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, code, data, false)) {
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
				profitEntity = JSON.parseObject(data, CombProfitEntity.class);
				// A null or empty accumulated-earnings value is shown as "0.00".
				profitTv.setText(TextUtils.isEmpty(profitEntity.getAccumulateEarnings()) ? "0.00" : profitEntity.getAccumulateEarnings());
				// With no list in the response, no adapter is set and the list stays empty.
				if (profitEntity.getListEarnings() != null) {
					profitLv.setAdapter(new ProfitListAdapter(mContext, profitEntity));
				}
			} else {
				// On failure the empty view shows the failed state, with a listener for retrying.
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, new CombProfitRetryListener(CombProfitActivity.this));
			}
		}
	}
}

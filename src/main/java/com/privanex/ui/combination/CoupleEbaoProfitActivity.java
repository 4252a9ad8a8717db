/*
 * Shows the user's accumulated U宝 earnings. initView inserts an empty view beside the list in its
 * loading state and calls loadProfit, whose reply arrives in onResponse. A good reply fills the
 * total and the per-entry list and marks the empty view loaded. A rejected reply marks it failed
 * and attaches a ProfitClickListener built on this activity.
 */
package com.privanex.ui.combination;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.CombProfitAdapter;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.CombProfitEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * U宝累计收益页面
 */
public class CoupleEbaoProfitActivity extends BaseActivity{
	
	@ViewInject(R.id.comb_profit_tv)//累计收益
	private TextView accumulatedProfitTv;
	@ViewInject(R.id.comb_profit_lv)//收益列表
	private ListView profitListView;
	
	private View emptyView;
	private CombProfitEntity profitEntity;

	@SuppressWarnings("deprecation")
	private void initView(){
		mTitleMiddleTv.setText(getString(R.string.accumulative_profit));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		// The empty view is inserted at index 3 of the list's parent at fill-parent size; that
		// parent must already hold at least three children, or addView throws
		// IndexOutOfBoundsException.
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup)profitListView.getParent()).addView(emptyView, 3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
		loadProfit();
	}
	
	/**
	 * 加载累计收益
	 */
	final void loadProfit(){
		// Only the institution and customer number are sent. loadProfit is package-private, so
		// other classes in this package can call it again.
		Map<String ,Object>params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		PackageManager.getInstance()
				.SendPackage(mContext,false, this, Settings.mCoupleEbaoAccumulateProfitCode, params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comb_profit_activity);
		initView();
	}

	@OnClick(R.id.title_left_ibtn)
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onResponse(String action, String errCode, String response) {
		super.onResponse(action, errCode, response);
		if(action.equals(Settings.mCoupleEbaoAccumulateProfitCode)){//收益情况
			if(JacksonUtils.judgeErrorToObj(mContext, errCode, response, true)){
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
				profitEntity=JSON.parseObject(response, CombProfitEntity.class);
				// TextUtils.isEmpty covers both null and "", so a missing total shows as "0.00"
				// instead of a blank field.
				accumulatedProfitTv.setText(TextUtils.isEmpty(profitEntity.getAccumulateEarnings()) ? "0.00":profitEntity.getAccumulateEarnings());
				// If the reply has no list, no adapter is set and the total still updates.
				if(profitEntity.getListEarnings()!=null){
					profitListView.setAdapter(new CombProfitAdapter(mContext, profitEntity));
				}
				
			}else{
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, new ProfitClickListener(this));
			}
		}
	}
}

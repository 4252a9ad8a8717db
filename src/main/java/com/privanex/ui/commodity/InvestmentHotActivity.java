/*
 * Lists investment hotspots and opens the detail screen for the one tapped. initView puts a
 * loading placeholder next to the list and requests every hotspot with a loading layer. onResponse
 * then binds a new adapter over the reply's list and shows an empty-data message when that list is
 * empty and the reply's own errorCode marks it as empty data. A failed reply switches the
 * placeholder to the load-failed state with a listener. The last successful reply is kept in
 * entity for item clicks.
 */
package com.privanex.ui.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.InvestmentHotInfo;
import com.privanex.entity.InvestmentHotListInfoEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 投资热点
 */
public class InvestmentHotActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	@ViewInject(R.id.investment_hot_lv)
	private PullToRefreshListView listView;

	private InvestmentHotAdapter adapter;
	/**
	 * Null until the first successful reply, which is also when the list first gets an adapter;
	 * onItemClick reads from it.
	 */
	private InvestmentHotListInfoEntity entity;
	private View emptyView;
	
	InvestmentHotActivity self;

	private void initView() {
		mTitleMiddleTv.setText(getString(R.string.commodity_investment_hot));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		
		//设置空白的默认界面
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup) listView.getParent()).addView(emptyView,1,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Stays in the loading state until onResponse reports success or failure.
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView,null);

		listView.setOnItemClickListener(this);
		requestInvestHot();
	}
	
	/**
	 * 请求数据为服务器返回空数据时的UI显示
	 * @param dataLength 服务器返回数据listInvestHot的长度
	 * @param errorCode	 服务器返回的错误码
	 */
	private void showEmptyState(int dataLength, String errorCode) {
		//当投资热点信息返回的数据为0时并且errorCode为 ”进入空数据条件“ 时展示空数据界面
		if (dataLength == 0 && errorCode.equals(Settings.onResponseEmptyData)) {
			// Both conditions must hold; an empty list with any other errorCode leaves the
			// placeholder in the loaded state set just before.
			ViewUtils.setEmptyViewState(mContext, LoadState.emptyData,
					getString(R.string.toutou_currency_convert_detail_empty),
										emptyView, new InvestmentHotNoopListener(this));
		}
	}

	final void requestInvestHot() {
		HashMap<String, Object> bodyMap = new HashMap<String, Object>();
		bodyMap.put("instId", Settings.InstId);
		bodyMap.put("pageIndex", 0);
		bodyMap.put("pageSize", 0);
		// Asks for a loading layer during the request, on top of the placeholder.
		PackageManager.getInstance().SendPackage(mContext, true, this,
				Settings.mInvestmentHotCode, bodyMap);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	@OnClick({ R.id.title_left_ibtn })
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.investment_hot_activity);
		DataBaseUtils.saveOperateTrackItem(InvestmentHotActivity.this, "A0048");
		
		self=this;
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onResponse(String tag, String errorCode, String result) {
		super.onResponse(tag, errorCode, result);
		if (tag.equals(Settings.mInvestmentHotCode)) {
			// Called before the success check, so the pull indicator stops either way.
			listView.onRefreshComplete();
			if (JacksonUtils
					.judgeErrorToObj(mContext, errorCode, result, true)) {
				InvestmentHotListInfoEntity tentity = JSON.parseObject(result, InvestmentHotListInfoEntity.class);
				// A reply without a list gets an empty one, so size() in showEmptyState and the
				// new adapter never see null.
				if(tentity.getListInvestHot()==null){
					tentity.setListInvestHot(new ArrayList<InvestmentHotInfo>());
					Log.i("InvestmentHotActivity","请求到的投资热点信息数据List为null");
				}
				//数据初始化成功后，才删除空的界面
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView,null);
				entity=tentity;
				// A new adapter is built for each successful reply, replacing the earlier one
				// rather than adding to it.
				adapter = new InvestmentHotAdapter(this, entity.getListInvestHot());
				listView.setAdapter(adapter);
				//判断服务器当前请求是否为空数据，并展示对应UI
				showEmptyState(entity.getListInvestHot().size(), tentity.getErrorCode());
				// Returning here keeps the failure state below from overwriting the loaded
				// placeholder.
				return;
			}
			ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView,new InvestmentHotRetryListener(this));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(mContext, HotInvestActivity.class);
		// position runs one ahead of the data index, so tapping position 1 opens entry 0.
		intent.putExtra("investHotId", entity.getListInvestHot().get(
				position - 1).getInvestHotId());
		startActivity(intent);
	}
}

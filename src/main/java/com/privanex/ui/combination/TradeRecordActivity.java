/*
 * Shows the user's trade records as a paged list with pull-up loading and a type filter. initView
 * builds the empty-state view, adapter and listeners, then requests page 1. loadRecords sends the
 * request for the current filter and page, and onResponse fills the shared tradeRecords list that
 * the adapter shows. Page 1 replaces the list, while later pages are appended.
 */
package com.privanex.ui.combination;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.TradeRecordAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.TradeFilter;
import com.privanex.entity.TradeRecordInfo;
import com.privanex.entity.TradeRecordInfoEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class description： 交易记录
 */
public class TradeRecordActivity extends BaseActivity {

	@ViewInject(R.id.trade_record_lv)
	private PullToRefreshListView listView;

	// 空状态页面
	private View emptyView;
	private TradeRecordAdapter adapter;

	/**
	 * Package-visible, like transType and tradeRecords, so listeners in this package can reach it;
	 * paging starts at 1.
	 */
	int currentPage = 1;
	private int pageSize = 15;

	String transType = TradeFilter.all.getValue();

	/**
	 * This same list instance is handed to the adapter, so it is cleared and refilled in place
	 * rather than replaced.
	 */
	List<TradeRecordInfo> tradeRecords = new ArrayList<TradeRecordInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trade_record_activity);
		// 统计:交易记录
		DataBaseUtils.saveOperateTrackItem(this, "A0026");
		initView();
	}

	/**
	 * Function: 初始化视图
	 */
	private void initView() {
		mTitleMiddleTv.setText(getString(R.string.trade_record));
		mTitleRightIbtn.setImageResource(R.drawable.ic_recharge_top);

		// The empty view is added to the list's parent at index 1 and shows the loading state
		// until the first reply arrives.
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup) listView.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// 加载中...
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
		// 刷新
		listView.setMode(PullMode.PULL_FROM_END);
		listView.setOnRefreshListener(mContext, new TradeRecordRefreshListener(this));
		// adapter
		adapter = new TradeRecordAdapter(mContext, tradeRecords);
		listView.setAdapter(adapter);
		// 详情
		listView.setOnItemClickListener(new TradeRecordItemClickListener(this));
		// 加载交易记录
		loadRecords(false, 1);
	}

	/**
	 * Builds the request from the current transType, pageSize and currentPage, so callers must set
	 * those first. cacheLevel is passed through as given, and the reply comes back to onResponse
	 * under Settings.mtradeRecord.
	 */
	final void loadRecords(boolean showLoading, int cacheLevel) {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("instId", Settings.InstId);
		paramsMap.put("userId", mApplication.getUserInfo().getUserID());
		paramsMap.put("transType", transType);
		paramsMap.put("pageRows", pageSize);
		paramsMap.put("startPage", currentPage);

		paramsMap.put("cacheLevel", cacheLevel); // 是否提取缓存
		PackageManager.getInstance().SendPackage(mContext, showLoading, this, Settings.mtradeRecord, paramsMap);
	}

	private void updateTitle() {

		// Picks the title for the current transType; a value that matches none of the five filters
		// leaves the title as it is.
		if (transType == TradeFilter.all.getValue()) {
			mTitleMiddleTv.setText(getString(R.string.trade_record));
		} else if (transType == TradeFilter.combRecharge.getValue()) {
			mTitleMiddleTv.setText(getString(R.string.combination_recharge));
		} else if (transType == TradeFilter.combWithdraw.getValue()) {
			mTitleMiddleTv.setText(getString(R.string.combination_withdraw_cash));
		} else if (transType == TradeFilter.prodApply.getValue()) {
			mTitleMiddleTv.setText(getString(R.string.product_apply_for_purchase));
		} else if (transType == TradeFilter.prodRedemption.getValue()) {
			mTitleMiddleTv.setText(getString(R.string.product_redemption));
		}

	}

	@OnClick({ R.id.title_left_ibtn, R.id.title_right_ibtn })
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		// 左边按钮（返回）
		case R.id.title_left_ibtn:
			finish();
			break;

		// 右边按钮（筛选）
		case R.id.title_right_ibtn:

			// Shows four icon-and-label options anchored at the left title button; the chosen item
			// is handled by TradeRecordFilterListener.
			DialogHelper.showHomeTopPopupDefault(this, new int[] { R.drawable.trade_recorder_comb_recharge,
					R.drawable.trade_recorder_comb_withdraw, R.drawable.trade_recorder_fund_apply,
					R.drawable.trade_recorder_fund_redemption }, getResources().getStringArray(
					R.array.tradeRecordTopStringArray), mTitleLeftIbtn, 16, -1,
					new TradeRecordFilterListener(this));
			break;

		default:
			break;
		}

	}

	@Override
	public void onResponse(String methodCode, String retCode, String retData) {
		super.onResponse(methodCode, retCode, retData);

		// 交易记录
		if (methodCode.equals(Settings.mtradeRecord)) {
			if (JacksonUtils.judgeErrorToObj(mContext, retCode, retData, false)) {

				// The title is refreshed only after a reply passes the error check.
				updateTitle();

				TradeRecordInfoEntity entity = JSON.parseObject(retData, TradeRecordInfoEntity.class);
				List<TradeRecordInfo> _tempList = entity.getTransRecords();

				// On page 1, an empty result clears the list and shows the empty-data state with a
				// load listener; otherwise the list is replaced and the empty view is set to
				// loaded.
				if (currentPage == 1) {
					// 第一页无数据
					if (_tempList.size() == 0) {
						tradeRecords.clear();
						adapter.notifyDataSetChanged();
						ViewUtils.setEmptyViewState(mContext, LoadState.emptyData,
								"        还没有交易记录，去存点投投钱包获取远高于活期的收益吧~", emptyView,
								new TradeRecordLoadListener(this));
					}
					// 更新数据
					else {
						ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
						tradeRecords.clear();
						tradeRecords.addAll(_tempList);
						adapter.notifyDataSetChanged();
					}
				}
				// 上拉加载更多
				else {
					// Later pages end the pull-up indicator and are appended to the list.
					listView.onRefreshComplete();
					tradeRecords.addAll(_tempList);
					adapter.notifyDataSetChanged();
				}
			} else {

				// A failed page 1 shows the failure state with a retry listener. A failed later
				// page ends the indicator and steps currentPage back, for example from 3 to 2, so
				// it again names the last page that loaded.
				if (currentPage == 1) {
					ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, new TradeRecordRetryListener(
							this));
				} else {
					listView.onRefreshComplete();
					currentPage--;
				}

			}
		}

	}

}

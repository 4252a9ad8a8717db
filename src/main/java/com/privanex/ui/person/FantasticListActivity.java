/*
 * Shows a paged, sortable list of fanatic users, fetched through PackageManager with this activity
 * as the callback. initData puts a full-size empty view into the list's parent, shows it in the
 * loading state and requests page 1. onResponse builds the adapter on the first non-empty reply
 * and afterwards replaces the list when page is 1 or appends to it otherwise. The sort toggle and
 * the pull-to-refresh listener both go through loadData, and page, sortOrder and fanaticList are
 * shared by all these steps.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.FanaticAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.CommunitySection;
import com.privanex.entity.FanaticEntity;
import com.privanex.entity.FanaticInfo;
import com.privanex.entity.SortBy;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * 达人列表
 */
public class FantasticListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	// listview
	@ViewInject(R.id.fantastic_list_lv) PullToRefreshListView listView;
	// 排序标识
	@ViewInject(R.id.fantastic_list_indicator_iv) private ImageView indicatorIv;
	// 数据
	private List<FanaticInfo> fanaticList;
	/**
	 * Null until the first non-empty reply; onResponse uses that null to tell the first load from
	 * later refreshes.
	 */
	private FanaticAdapter adapter;
	private View emptyView;
	// 排序状态
	private int sortOrder = SortBy.ORDER_DESCENDING.getOrderId();
	/**
	 * Package-private, so the refresh and retry listeners in this package can change it before
	 * they call loadData.
	 */
	int page = 1;

	/**********************************************************************
	 * 
	 * loadData:请求达人列表.
	 * 
	 * @param showDialog
	 *            指示进度条显示标识
	 */
	void loadData(boolean showDialog) {
		// Each request asks for 15 rows of the current page in the current sort order.
		HashMap<String, Object> entityMap = new HashMap<String, Object>();
		entityMap.put("instId", Settings.InstId);
		entityMap.put("sortType", 1);
		entityMap.put("sortBy", sortOrder);
		entityMap.put("pageRows", 15);
		entityMap.put("startPage", page);
		entityMap.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext,
				showDialog, this, Settings.mFanaticListCode, entityMap);
	}

	/**
	 * 
	 * initData:初始化数据. (设置标题栏,加入空界面,配置下拉刷新,立即加载数据).
	 */
	private void initData() {
		mTitleMiddleTv.setText(getString(R.string.fanatic_list));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		// The empty view goes in at child index 2 of the list's parent and is sized -1 by -1,
		// which is MATCH_PARENT in both directions.
		emptyView = ViewUtils.getEmptyView(mContext);// 得到空页面
		((ViewGroup) listView.getParent()).addView(emptyView, 2,
				new LinearLayout.LayoutParams(-1, -1));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn,
				emptyView, null);
		// Refresh and item-click listeners are set before the first request, so a reply never
		// arrives to an unwired list.
		listView.setOnRefreshListener(mContext, new RefreshListener(this));
		// 监听item点击事件
		listView.setOnItemClickListener(this);
		loadData(false);
	}

	/*******************************************************************
	 * 
	 * onClick:点击事件.
	 */
	@OnClick({ R.id.title_left_ibtn, R.id.fantastic_list_indicator_layout})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.fantastic_list_indicator_layout:// 正序，倒序标识
			// Resetting to page 1 makes the reply replace the list instead of appending a page in
			// the new order.
			page = 1;
			if (sortOrder == SortBy.ORDER_ASCENDING.getOrderId()) {
				sortOrder = SortBy.ORDER_DESCENDING.getOrderId();
				indicatorIv.startAnimation(AnimationUtils.loadAnimation(
						mContext, R.anim.indicator_to_down_anim));
				loadData(true);
			} else {
				sortOrder = SortBy.ORDER_ASCENDING.getOrderId();
				indicatorIv.startAnimation(AnimationUtils.loadAnimation(
						mContext, R.anim.indicator_to_up_anim));
				loadData(true);
			}
			break;
		case R.id.title_left_ibtn:// 标题栏返回按钮
			finish();
			break;
		}
	}

	/**
	 * Activity启动回调
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fantastic_list_activity);
		initData();
	}

	/**********************************************************************
	 * 
	 * onItemClick:列表点击事件.
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
	 *      android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position is shifted down by one, so position 1 maps to the first entry of
		// fanaticList.
		AppUtils.startActivityToPersonPage(mContext,
				fanaticList.get(position-1).getCustomerNo(),
				CommunitySection.FRIEND_CIRCLE.getValue());
	}

	/**********************************************************************
	 * 
	 * onResponse:请求返回.
	 * 
	 * @see com.privanex.ui.BaseActivity#onResponse(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	public void onResponse(String action, String errorCode, String content) {
		// The base class handles the reply first; this method then reacts only to the fanatic list
		// action.
		super.onResponse(action, errorCode, content);
		if (action.equals(Settings.mFanaticListCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, content, true)) {
				FanaticEntity fanaticEntity = JSON.parseObject(content,
						FanaticEntity.class);
				// An empty first reply shows the empty view with a retry listener; an empty later
				// reply only ends the refresh and keeps the rows already shown.
				if (fanaticEntity.getListTtDaren().size() == 0) {
					if (adapter == null) {
						ViewUtils.setEmptyViewState(mContext,
								LoadState.emptyData, emptyView,
								new EmptyRetryListener(this));
					} else {
						listView.onRefreshComplete();
					}
				} else {
					// The first non-empty reply switches the empty view to loaded and binds an
					// adapter over the reply's own list, which later pages then clear or extend.
					if (adapter == null) {
						ViewUtils.setEmptyViewState(mContext,
								LoadState.loaded, emptyView, null);
						fanaticList = fanaticEntity.getListTtDaren();
						adapter = new FanaticAdapter(mContext, fanaticList);
						listView.setAdapter(adapter);
					} else {
						listView.onRefreshComplete();
						// Page 1 replaces the list, so after a sort toggle or a refresh the old
						// rows are dropped; any other page is appended.
						if (page == 1)
							fanaticList.clear();
						fanaticList.addAll(fanaticEntity.getListTtDaren());
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				// On a failed reply the page number steps back, for example from 3 to 2, so the
				// next load asks for the failed page again; page 1 is never lowered.
				listView.onRefreshComplete();
				if (page > 1)
					page--;
			}
		}
	}
}

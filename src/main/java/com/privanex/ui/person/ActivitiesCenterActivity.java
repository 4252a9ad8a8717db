/*
 * Activity-center list. It requests pages of 15 activities through PackageManager.SendPackage, and
 * the reply comes back in onResponse, matched on Settings.mActivitiesListCode. The first non-empty
 * reply creates the adapter over the returned list. Later replies replace it (page 1) or append to
 * it. Every non-empty page is marked read on the server. Pull-to-refresh in both directions is
 * routed to ActivitiesRefreshListener, and tapping a row opens ActivityDetailActivity with that
 * row's link and title.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.ActivitiesListAdapter;
import com.privanex.common.constant.AccountType;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.MessageType;
import com.privanex.entity.ActivitiesList;
import com.privanex.entity.ActivitiesListInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 *===========================================================================================Activity
 * 个人中心-->活动中心 <br/>
 *===========================================================================================<br/>
 */
public class ActivitiesCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * 活动条目
	 */
	@ViewInject(R.id.activities_center_lv)
	PullToRefreshListView listView;

	// 活动列表适配器及数据
	private ActivitiesListAdapter adapter;
	/**
	 * Null until the first non-empty page arrives, same as adapter.
	 */
	private List<ActivitiesListInfo> items;
	/**
	 * Page size sent as pageRows.
	 */
	private int pageRows = 15 ;
	/**
	 * 1-based page number; page 1 means "replace the list" in onResponse.
	 */
	int startPage = 1;
	private String accountType = "1";

	/**
	 * Placeholder that shows loading, empty or loaded state in place of the list.
	 */
	private View emptyView;

	/**
	 * 初始化数据
	 * 方法名：initViews
	 */
	private void initViews(){
		mTitleMiddleTv.setText(getString(R.string.activity_center));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);

		// The empty view goes into the list's parent at index 1, filling the parent, and starts in
		// the loading state.
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup)listView.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn,null, emptyView, null);

		ListView lv = (ListView) listView.getRefreshableView();
		lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOnItemClickListener(this);
		listView.setMode(PullMode.BOTH);
		// Both this activity and ActivitiesRefreshListener are passed, so refreshes can change
		// startPage and call loadActivities.
		listView.setOnRefreshListener(this,new ActivitiesRefreshListener(this));
		// No progress dialog here, because the empty view already shows loading.
		loadActivities(false);
	}
	/**
	 * 加载活动列表
	 * @param isShowProgress
	 * 方法名：loadActivities
	 */
	void loadActivities(boolean isShowProgress){
		// Request parameters for one page; startPage and pageRows pick which slice the server
		// returns.
		HashMap<String,Object> mapParam = new HashMap<String,Object>();
		mapParam.put("instId", Settings.InstId);
		mapParam.put("userID", "0");
		mapParam.put("accountType", accountType);
		mapParam.put("startPage", startPage);
		mapParam.put("pageRows", pageRows);
		mapParam.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(this,isShowProgress, this, Settings.mActivitiesListCode, mapParam);
	}

	/**
	 * 将消息标注为已读
	 * @param lastMsgList
	 * 方法名：markAsRead
	 */
	public void markAsRead(List<ActivitiesListInfo> lastMsgList){
		// Builds a comma-joined id list. For example, ids 7 and 9 give "7,9," and the trailing
		// comma is then cut to "7,9".
		String eventIds = "";
		for (ActivitiesListInfo msg : lastMsgList) {
			eventIds += msg.getEventId() + ",";
		}
		if(eventIds != null){
			// Trimming one character assumes at least one entry; onResponse only calls this with a
			// non-empty page.
			eventIds = eventIds.substring(0, eventIds.length() - 1);
			// Sends the ids marked as activity messages for the logged-in user, without a progress
			// dialog.
			if(eventIds.length() > 0)
				HttpUtils.requestUpdateNewsActivities(mContext,false, 
						mApplication.getUserInfo().getUserID(), AccountType.AccountTypeCapitalAccount.getValue(), MessageType.Activities.getValue(), eventIds);
		}
	}

	/** (以下各方法重载此Activity的父级BaseActivity) 
	 * @see com.privanex.ui.BaseActivity#onClick(android.view.View) 
	 */
	@Override
	@OnClick({ R.id.title_left_ibtn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 关闭
		case R.id.title_left_ibtn:
			finish();
			break;
		}
	}

	/** (以下各方法重载此Activity的父级BaseActivity) 
	 * @see com.privanex.ui.BaseActivity#onCreate(android.os.Bundle) 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities_center_activity);	//加载布局页面
		DataBaseUtils.saveOperateTrackItem(this,"A0071");	//活动中心启动埋点
		initViews();


	}

	/** 打开活动详情
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long) 
	 */ 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(mContext, ActivityDetailActivity.class);
		// Row positions are one ahead of items: position 1 reads items.get(0).
		intent.putExtra("link", items.get(position - 1).getLink());
		intent.putExtra("mTitleMiddle", items.get(position - 1).getTitle());

		startActivity(intent);
	}


	/** (以下各方法重载此Activity的父级BaseActivity)
	 * @param code
	 * @param status
	 * @param result 
	 * @see com.privanex.ui.BaseActivity#onResponse(java.lang.String, java.lang.String, java.lang.String) 
	 */
	@Override
	public void onResponse(String code, String status, String result) {

		// Handles only replies to the activity-list request that JacksonUtils accepts as
		// successful.
		if(code.equals(Settings.mActivitiesListCode) && JacksonUtils.judgeErrorToObj(mContext, status, result, true)){
			ActivitiesList list = JSON.parseObject(result, ActivitiesList.class);
			// An empty page with no adapter yet means no activities at all, so the empty state is
			// shown. With an adapter, only the refresh spinner stops and the current rows stay.
			if(list.getList().size() == 0){
				if(adapter == null){
					ViewUtils.setEmptyViewState(mContext,LoadState.emptyData,
							getString(R.string.activities_Center_emprty), emptyView, new ActivitiesClickListener(this));
				}else{
					listView.onRefreshComplete();
				}
			}else{
				// Each non-empty page is reported as read as soon as it arrives.
				this.markAsRead(list.getList());
				if(adapter == null){
					ViewUtils.setEmptyViewState(mContext,LoadState.loaded, null, emptyView, null);
					items = list.getList();
					adapter = new ActivitiesListAdapter(mContext,items);
					listView.setAdapter(adapter);
				}else{
					listView.onRefreshComplete();
					// Page 1 means a top refresh, so old rows are dropped before adding; later
					// pages append.
					if(startPage == 1){
						items.clear();
					}
					items.addAll(list.getList());
					adapter.notifyDataSetChanged();
				}
			}
		}else if(code.equals(Settings.mActivitiesListCode)){
			listView.onRefreshComplete();
			if(startPage > 1){
				startPage--;
			}
		}
	}
}

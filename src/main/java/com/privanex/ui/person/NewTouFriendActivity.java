/*
 * Lists people who newly subscribed to the user, loaded 15 per page into a list that can be pulled
 * from both ends. requestMembers asks for the current pageIndex. onResponse creates the adapter on
 * the first non-empty reply, and afterwards replaces the list for page 1 or appends for later
 * pages. removeMember lets a row handler drop an entry and switches to the empty state when the
 * last one is gone. Tapping a row opens that member's personal page in the friend-circle section.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.NewTouFriendAdapter;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.callback.InfoCallback;
import com.privanex.common.constant.CommunitySection;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.SubscribeMembersInfo;
import com.privanex.entity.SubscribeMembersResponse;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;

  /**
   * 新朋友处理
   */
public class NewTouFriendActivity extends BaseActivity implements OnItemClickListener{

	@ViewInject(R.id.new_tou_friend_lv)
	PullToRefreshListView listView;
	private NewTouFriendAdapter adapter;
	private SubscribeMembersResponse membersResponse;
	private View emptyView; // lsitView空View
	/**
	 * Created in initViews and reused for every empty state, both after a load and after
	 * removeMember.
	 */
	private ChoiceCallback retryListener; 
	private int pageSize = 15;
	/**
	 * One-based page sent by requestMembers; page 1 replaces the list, and a failed later page
	 * steps it back by one.
	 */
	int pageIndex = 1;
	/**
	 * Given to the adapter so row actions reach NewFriendListHandler.
	 */
	private InfoCallback itemListener = new NewFriendListHandler(this);
	
	private void initViews() {
		mTitleMiddleTv.setText("");
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup)listView.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setOnItemClickListener(this);
		listView.setMode(PullMode.BOTH); // 两边都可以进行下拉刷新
		((ListView)listView.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOnRefreshListener(mContext, new NewFriendPullListener(NewTouFriendActivity.this));
		retryListener = new NewFriendClickListener(this);//处理数据为空, 重新加载
		
		// The first request is sent from here, so onCreate must call initViews after
		// setContentView.
		requestMembers();
	}
	
	final void requestMembers(){
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("instId", Settings.InstId);
		params.put("pageSize", pageSize);
		params.put("pageIndex", pageIndex);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		PackageManager.getInstance().SendPackage(NewTouFriendActivity.this, false, NewTouFriendActivity.this, Settings.mNewSubscribeListCode, params);
	}
	
	/**
	 * Removes the entry by equality from the list the adapter shows. membersResponse is only set
	 * after a non-empty reply, so this must not run before that.
	 */
	public void removeMember(SubscribeMembersInfo member) {
		membersResponse.getSubscribeList().remove(member);
		if (membersResponse.getSubscribeList().size() == 0) {
			ViewUtils.setEmptyViewState(mContext, LoadState.emptyData,emptyView, retryListener);
		} else {
			adapter.notifyDataSetChanged();
		}
		
	}
	
	@Override
	@OnClick({R.id.title_left_ibtn})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn: // 回退按钮
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_tou_friend_activity);
		DataBaseUtils.saveOperateTrackItem(this, "");//保存操作痕迹
		adapter = null;
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// listView positions are one higher than list indices, so position 1 maps to the first
		// member.
		SubscribeMembersInfo member = membersResponse.getSubscribeList().get(position-1);
		AppUtils.startActivityToPersonPage(mContext,member.getCustomerNo(), CommunitySection.FRIEND_CIRCLE.getValue());
	}
	
	@Override
	public void onResponse(String bkey, String errorNo, String errorMessage) {
		super.onResponse(bkey, errorNo, errorMessage);
		if(bkey.equals(Settings.mNewSubscribeListCode)){
			if(JacksonUtils.judgeErrorToObj(mContext,errorNo, errorMessage,true)){
				SubscribeMembersResponse response = JSON.parseObject(errorMessage, SubscribeMembersResponse.class);
				 // membersResponse stays null while nothing is shown; an empty first reply keeps
				 // it null, so the next reply is handled here again.
				 if (membersResponse == null) { 
					 if (response.getSubscribeList() == null || response.getSubscribeList().size() == 0) {
						 // Ends any pull in progress even though no adapter exists yet.
						 listView.onRefreshComplete();
						 ViewUtils.setEmptyViewState(mContext, LoadState.emptyData,emptyView, retryListener);
					 } else {
						ViewUtils.setEmptyViewState(mContext, LoadState.loaded,emptyView, null);
						membersResponse = response;
						adapter = new NewTouFriendAdapter(mContext,membersResponse.getSubscribeList(), itemListener);
						listView.setAdapter(adapter);
					 }
				} else {
					listView.onRefreshComplete();
					// An empty page during refresh or load-more leaves the rows and pageIndex as
					// they are.
					if (response.getSubscribeList() == null || response.getSubscribeList().size() == 0) {
						
					} else {
						// Later pages append; for example, page 2 with 15 rows grows 15 rows to
						// 30.
						if (pageIndex == 1) { // 上拉刷新数据新建
							membersResponse.getSubscribeList().clear();
						} 
						membersResponse.getSubscribeList().addAll(response.getSubscribeList());
						adapter.notifyDataSetChanged();
						ViewUtils.setEmptyViewState(mContext, LoadState.loaded,emptyView, null);
					}
				}
				
			} else {
				listView.onRefreshComplete();
				// Rolls back, for example from 2 to 1, so the next load-more asks for the same
				// page again.
				if (pageIndex > 1)
					pageIndex--;
			}
		}
	}

}

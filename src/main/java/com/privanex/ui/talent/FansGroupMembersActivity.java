/*
 * Lists a fan group's people in two tabs: joined members (status 2) and pending applications
 * (status 1). The tab row and indicator show only for a leader. switchTab resets the page, the
 * adapter and the list, then sends one request. onResponse picks its branch from currentStatus:
 * the first reply after a switch builds a new adapter, and later pages from pull-up are appended.
 * The back button returns RESULT_OK so the group page reloads its header.
 */
package com.privanex.ui.talent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.MemberListAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.CommunitySection;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.MemberListEntity;
import com.privanex.entity.MemberListInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.person.PersonPageActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class FansGroupMembersActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	@ViewInject(R.id.title_indicator_v)
	private View				indicatorView;

	@ViewInject(R.id.title_indicator_rl)
	private RelativeLayout		indicatorLayout;

	@ViewInject(R.id.approve_members_notice_tv)
	private TextView			approveNoticeText;

	@ViewInject(R.id.fans_group_title_rgp)
	private RadioGroup			tabGroup;
	@ViewInject(R.id.member_list_lv)
	private PullToRefreshListView memberListView;
	private View				emptyView;

	/**
	 * Null until the first non-empty reply; after that the adapter holds this same list.
	 */
	private List<MemberListInfo>	memberList;
	private String					unionId;
	private MemberListAdapter		memberAdapter;
	private ChoiceCallback					membersRetryListener;
	private ChoiceCallback					approveRetryListener;
	/**
	 * True only for the leader viewing their own group; the adapter gets it to decide per-row
	 * behaviour.
	 */
	private boolean					isLeader	= false;
	private int						memberCount;

	/**
	 * These values are sent as the "status" parameter and also select which response branch runs.
	 */
	private final int				membersStatus				= 2;
	private final int				approveStatus				= 1;
	private int						currentStatus = membersStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fans_group_members_activity);
		DataBaseUtils.saveOperateTrackItem(this, "");
		initViews();
	}

	private void initViews()
	{
		if (getIntent() != null)
		{
			unionId = getIntent().getStringExtra("unionId");
			String tempCount = getIntent().getStringExtra("count");
			// For example, "3" becomes 3, while a missing or empty extra becomes 0.
			memberCount = Integer.parseInt(tempCount != null && tempCount.length() > 0 ? tempCount : "0");
		}

		mTitleMiddleTv.setText(R.string.fans_group_members);
		mTitleRightIbtn.setVisibility(View.INVISIBLE);

		membersRetryListener = new MembersRetryClickListener(this);
		approveRetryListener = new MembersEmptyClickListener(this);

		if ("true".equals(mApplication.getUserInfo().getIsLeader()) && unionId.equals(mApplication.getUserInfo().getUnionID()))
			isLeader = true;

		// 获取空试图
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup) memberListView.getParent()).addView(emptyView, 4, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		((ListView) memberListView.getRefreshableView()).setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		// Allows only the pull-up gesture at the end of the list, used for loading more pages.
		memberListView.setMode(PullMode.PULL_FROM_END);
		memberListView.setOnItemClickListener(this);
		memberListView.setOnRefreshListener(mContext, new MembersPullLoadListener(this));
		switchTab(membersStatus);


		// Visibility here depends only on the user's leader flag, not on whether the group is
		// their own.
		tabGroup.setVisibility((mApplication.getUserInfo() != null && Boolean.parseBoolean(mApplication.getUserInfo().getIsLeader())) ? View.VISIBLE
				: View.GONE);
		indicatorLayout.setVisibility((mApplication.getUserInfo() != null && Boolean.parseBoolean(mApplication.getUserInfo().getIsLeader())) ? View.VISIBLE
				: View.GONE);
		if(mApplication.getUserInfo() != null && Boolean.parseBoolean(mApplication.getUserInfo().getIsLeader()) && memberCount>0){
			approveNoticeText.setVisibility(View.VISIBLE);
			approveNoticeText.setText(String.valueOf(memberCount));
		}
	}

	/**
	 * Clearing memberAdapter marks the next reply as a first load, so a new adapter is built for
	 * the new tab instead of appending to the old rows.
	 */
	private void switchTab(int status)
	{
		if (status == membersStatus)
			updateIndicator(0);
		else
			updateIndicator(1);
		this.currentStatus = status;
		pageIndex = 1;
		memberAdapter = null;
		if (memberList != null)
			memberList.clear();
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
		// Both tabs use the same request; currentStatus, sent as "status", tells them apart.
		switch (currentStatus)
		{
		case membersStatus:// 团成员
			loadMembers();
			break;
		case approveStatus:// 待审核
			loadMembers();
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the badge to the list's size, for example 4 entries show "4"; a null or empty list
	 * hides it.
	 */
	void updateNoticeCount(List<MemberListInfo> memberList)
	{
		if (memberList != null && memberList.size() > 0)
		{
			approveNoticeText.setVisibility(View.VISIBLE);
			approveNoticeText.setText(String.valueOf(memberList.size()));
		}
		else
			approveNoticeText.setVisibility(View.GONE);
	}

	int	pageIndex	= 1;

	final void loadMembers()
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("unionId", unionId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		params.put("status", currentStatus);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 15);
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, false, this, Settings.mFansGroupMembersCode, params);
	}

	/**
	 * The indicator spans half the screen and is shifted by whole halves; on a 1080 px screen,
	 * index 1 gives width 540 and left margin 540.
	 */
	private void updateIndicator(int index)
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.width = AppUtils.getScreenWidth(this) / 2;
		params.leftMargin = (params.width) * index;
		indicatorView.setLayoutParams(params);
	}

	@Override
	@OnClick({R.id.title_left_ibtn,R.id.members_list_rbtn,R.id.approve_list_rbtn})
	public void onClick(View v)
	{
		super.onClick(v);

		switch (v.getId())
		{
		case R.id.title_left_ibtn:
			// RESULT_OK lets the group page's request-7 handler reload its header.
			setResult(Activity.RESULT_OK);
			finish();
			break;

		case R.id.members_list_rbtn:
			switchTab(membersStatus);
			break;

		case R.id.approve_list_rbtn:
			switchTab(approveStatus);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
	{
		// 跳转到成员的个人页
		Intent intent = new Intent(mContext, PersonPageActivity.class);
		intent.putExtra("source", CommunitySection.PERSON_PAGE.getValue());
		// Row positions are one ahead of memberList indexes; an out-of-range position sends an
		// empty user id.
		intent.putExtra("userID", TTObject.isListUseful(memberList, position - 1) ? memberList.get(position - 1)
				.getCustomerNo() : "");
		startActivity(intent);
	}

	@Override
	public void onResponse(String requestCode, String statusCode, String json)
	{
		super.onResponse(requestCode, statusCode, json);
		memberListView.onRefreshComplete();
		// Which branch handles a reply depends on currentStatus when the reply arrives.
		if (requestCode.equals(Settings.mFansGroupMembersCode) && currentStatus == membersStatus)
		{
			if (JacksonUtils.judgeErrorToObj(mContext, statusCode, json, true))
			{
				MemberListEntity entity = JSONObject.parseObject(json, MemberListEntity.class);
				// A null adapter means this is the first reply since switchTab, so the empty view
				// is cleared and the rows are created.
				if (memberAdapter == null)
				{
					ViewUtils.setEmptyViewState(mContext, LoadState.loaded, null, emptyView, null);
					if (entity.getList() == null || entity.getList().size() == 0)
					{
						ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, getString(R.string.members_emprty), emptyView,
								membersRetryListener);
					}
					else
					{
						memberList = entity.getList();
						memberAdapter = new MemberListAdapter(mContext, isLeader, currentStatus, mApplication, memberList, null);
						memberListView.setAdapter(memberAdapter);
					}
				}
				else
				{
					// An empty later page means the list has ended, so only a toast is shown and
					// the existing rows stay.
					if (entity.getList() == null || entity.getList().size() == 0)
					{
						showToast(getString(R.string.toast_list_no_more_data));
						memberListView.onRefreshComplete();
					}
					else
					{
						if (pageIndex == 1)
							memberList.clear();
						memberList.addAll(entity.getList());
						memberAdapter.notifyDataSetChanged();
					}
				}
			}
			else
			{
				// On failure after the first page, pageIndex steps back one, for example from 3 to
				// 2, and is never lowered below 1.
				if (memberAdapter == null)
					ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, null, emptyView, membersRetryListener);
				else if (pageIndex > 1)
					pageIndex--;
			}
		}
		// Pending applications follow the same flow. Their adapter also gets a
		// MembersResultCallback, and an empty later page is ignored without a toast.
		if (requestCode.equals(Settings.mFansGroupMembersCode) && currentStatus == approveStatus)
		{
			if (JacksonUtils.judgeErrorToObj(mContext, statusCode, json, true))
			{
				MemberListEntity entity = JSONObject.parseObject(json, MemberListEntity.class);
				if (memberAdapter == null)
				{
					ViewUtils.setEmptyViewState(mContext, LoadState.loaded, null, emptyView, null);
					if (entity.getList() == null || entity.getList().size() == 0)
						ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, getString(R.string.approval_emprty), emptyView,
								approveRetryListener);
					else
					{
						memberList = entity.getList();
						memberAdapter = new MemberListAdapter(mContext, isLeader, currentStatus, mApplication, memberList,
								new MembersResultCallback(this));
						memberListView.setAdapter(memberAdapter);
					}
				}
				else if (entity.getList() != null && entity.getList().size() != 0)
				{
					if (pageIndex == 1)
						memberList.clear();
					memberList.addAll(entity.getList());
					memberAdapter.notifyDataSetChanged();
				}
			}
			else
			{
				if (memberAdapter == null)
					ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, null, emptyView, approveRetryListener);
				else if (pageIndex > 1)
					pageIndex--;
			}
		}
	}
}

/*
 * Shows the invitations to join a fan group and keeps the list in sync with the server. onCreate
 * inserts a shared loading/empty view beside the list, binds the adapter to inviteList and sends
 * the first request. onResponse refills inviteList in place and switches the empty view to loaded,
 * empty or failed. The adapter and InviteHandledCallback hold the same inviteList object, so the
 * list is cleared and refilled rather than reassigned. On failure, InviteRetryListener calls
 * requestInviteList again.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.LastestInviteAdapter;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.LastestInviteInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 最近邀请：邀请我加入粉丝团的记录，可同意或拒绝（由 LastestInviteAdapter 发送）
 */
public class LastestInviteActivity extends BaseActivity {

	@ViewInject(R.id.lastest_invite_lv)
	private ListView inviteListView;

	private View emptyView;

	/**
	 * Same instance handed to the adapter; only mutate it in place, or the adapter keeps showing a
	 * stale list.
	 */
	List<LastestInviteInfo> inviteList = new ArrayList<LastestInviteInfo>();

	LastestInviteAdapter adapter;

	/** 请求邀请列表 */
	final void requestInviteList() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		params.put("cacheLevel", "2");
		// The reply comes back through onResponse under mLastestInviteListCode; false is passed in
		// the slot where MessageCenterActivity passes its isShowDialog flag.
		PackageManager.getInstance().SendPackage(mContext, false, this, Settings.mLastestInviteListCode, params);
	}

	/** 列表为空时显示空界面 */
	final void showEmptyIfNone() {
		// Acts only on an empty list; with entries present, the state set earlier by the caller
		// stays.
		if (inviteList.size() == 0) {
			ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, getString(R.string.lastest_invite_empty), emptyView, null);
		}
	}

	@Override
	@OnClick({ R.id.title_left_ibtn })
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lastest_invite_activity);
		mTitleMiddleTv.setText(getString(R.string.lastest_invite));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		// Created once and inserted at child index 1 of the list's parent, filling it, so loading,
		// empty and failed states share one view.
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup) inviteListView.getParent()).addView(emptyView, 1,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
		// 同意或拒绝成功后由 InviteHandledCallback 把这条邀请移出列表
		adapter = new LastestInviteAdapter(mContext, inviteList, new InviteHandledCallback(this));
		inviteListView.setAdapter(adapter);
		requestInviteList();
	}

	@Override
	public void onResponse(String requestCode, String errorCode, String json) {
		super.onResponse(requestCode, errorCode, json);
		if (requestCode.equals(Settings.mLastestInviteListCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, json, false)) {
				// A missing inviteList key gives null, which leaves the list empty and so leads to
				// the empty message below.
				JSONArray list = JSON.parseObject(json).getJSONArray("inviteList");
				inviteList.clear();
				if (list != null) {
					// The array is re-serialized and parsed again to get typed LastestInviteInfo
					// objects.
					inviteList.addAll(JSON.parseArray(list.toJSONString(), LastestInviteInfo.class));
				}
				adapter.notifyDataSetChanged();
				// Loaded is set first, and showEmptyIfNone then overrides it with the empty
				// message when nothing arrived.
				ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
				showEmptyIfNone();
			} else {
				// On error the previous entries stay in inviteList; the failed view offers a retry
				// through InviteRetryListener.
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, new InviteRetryListener(this));
			}
		}
	}
}

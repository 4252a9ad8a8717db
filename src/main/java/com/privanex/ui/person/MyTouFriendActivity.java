/*
 * Shows the user's friend list sorted by the pinyin of each nickname, with an alphabet bar that
 * jumps to the first friend whose name starts with the touched letter. requestFriendList asks for
 * the list, and onResponse sorts it, then either builds the adapter or refills the existing list
 * in place. updateBadges shows the new-friend and invite counts from the application's asset
 * state, and the row taps for those sections hide the badges right away. Pull-to-refresh is
 * disabled, and onResume refreshes the user's info through HttpUtils when logged in.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.MyTouFriendAdapter;
import com.privanex.common.callback.InfoCallback;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.MyTouFriend;
import com.privanex.entity.MyTouFriendList;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.PinyinUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.AlphabetScrollBar;
import com.privanex.widget.SelectionCallback;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MyTouFriendActivity extends BaseActivity implements
		OnLongClickListener,SelectionCallback {
	@ViewInject(R.id.my_tou_friend_indicator_tv)
	private TextView indicatorText;
	@ViewInject(R.id.my_tou_friend_indicator_bar)
	private AlphabetScrollBar alphabetBar;
	@ViewInject(R.id.my_tou_friend_lv)
	private PullToRefreshListView listView;
	@ViewInject(R.id.person_my_friend_num_tv)
	private TextView friendNumText;
	@ViewInject(R.id.lastest_invite_num_tv)
	private TextView inviteNumText;
	@ViewInject(R.id.lastest_invite_rl)
	private RelativeLayout inviteLayout;
	private MyTouFriendAdapter friendAdapter;
	/**
	 * Null until the first successful reply, and onSelected ignores touches until then. Its inner
	 * list is shared with the adapter and refilled in place.
	 */
	MyTouFriendList friendList;
	private View emptyView;
	/**
	 * Passed to the adapter so rows can report back through FriendUnionUpdateHandler.
	 */
	private InfoCallback itemListener = new FriendUnionUpdateHandler(MyTouFriendActivity.this);

	/**
	 * Shifts any char code of 97 or more down by 32, so 'a' (97) becomes 'A' (65); smaller codes
	 * are returned unchanged as ints.
	 */
	int toUpperCase(char ch){
		if(ch>=97){//小写
			return ch-32;
		}
		return ch;
	}

	private void initViews() {
		// The empty view is inserted as child 3 of the list's parent so it sits beside the list.
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup)listView.getParent()).addView(emptyView, 3, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setMode(PullMode.DISABLED); // 禁用下拉刷新功能
		((ListView)listView.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The bar shows the touched letter in indicatorText and passes it to onSelected.
		alphabetBar.setTextView(indicatorText);
		alphabetBar.setOnTouchBarListener(this);
		// When checkUnionState is true, the invite row is hidden.
		if (AppUtils.checkUnionState(mApplication)) { // 隐藏邀请按钮
			inviteLayout.setVisibility(View.GONE);	
		}
		 updateBadges();
	}
	
	private void showEmptyState(int listSize, String errorCode) {
		// The add-friends prompt appears only when the list is empty and the error code equals
		// onResponseEmptyData; an empty list with any other code keeps the loaded state.
		if (listSize == 0 && errorCode.equals(Settings.onResponseEmptyData)) {//列表没有数据
			ViewUtils.setEmptyViewState(mContext, LoadState.emptyData,
					getString(R.string.please_add_friends),emptyView,new MyTouFriendRetryClickListener(MyTouFriendActivity.this));
		}
	}
	
	private void sortFriends(List<MyTouFriend> listFriendRel) {
		// Sorts in place. onSelected relies on this order, because it picks the first matching
		// name from the top.
		Collections.sort(listFriendRel,new FriendPinyinComparator(
				MyTouFriendActivity.this));
	}
	/**
	 * 更新推荐关注的用户数量，和邀请用户数量
	 */
	private void updateBadges() {
		// When the asset state is null, or the subscribe count is zero or less, the badge is
		// hidden but keeps its space (INVISIBLE).
		if (mApplication.getAssetsAndState() != null && mApplication.getAssetsAndState().getSubxcribeMessage()>0) { // 显示数量
			friendNumText.setText(String.valueOf(mApplication.getAssetsAndState().getSubxcribeMessage()));
			friendNumText.setVisibility(View.VISIBLE);
		} else {
			friendNumText.setVisibility(View.INVISIBLE);
		}
		// The invite count is held as a string: it is parsed for the test but shown as the raw
		// text, and a non-numeric value throws NumberFormatException.
		if (mApplication.getAssetsAndState() != null && Integer.parseInt(mApplication.getAssetsAndState().getInviterCount())>0) {
			inviteNumText.setText(mApplication.getAssetsAndState().getInviterCount());
			inviteNumText.setVisibility(View.VISIBLE);
		} else {
			inviteNumText.setVisibility(View.INVISIBLE);
		}
	}
	
	final void requestFriendList(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("pageSize", 0);
		params.put("pageIndex", 0);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		PackageManager.getInstance().SendPackage(MyTouFriendActivity.this, false,
				MyTouFriendActivity.this, Settings.mMyTouFriendListCode,params);
	}
	
	
	@Override
	public void onSelected(String touchedChar) {
		// Before the first load there is nothing to scroll to.
		if (friendList == null) {
			return;
		}
		// Scans in sorted order and selects the first friend whose pinyin initial matches the
		// touched letter, ignoring case. If none matches, the list goes back to the top.
		for (int i = 0; i < friendList.getListFriendRel().size(); i++) {
			
			String firstEngl =  PinyinUtils.getFirstSpell(friendList.getListFriendRel().get(i).getNickname());
			// Nicknames with an empty pinyin spelling are skipped; the loop index i is used
			// directly as the ListView selection.
			if(!TextUtils.isEmpty(firstEngl)&&touchedChar.equalsIgnoreCase(firstEngl.substring(0, 1))){
				//setSelection从0起
				((ListView) listView.getRefreshableView()).setSelection(i);
				return;
			}
		}
		
		((ListView) listView.getRefreshableView()).setSelection(0);
	}

	@Override
	@OnClick({R.id.my_tou_friend_left_ibtn,
			R.id.my_tou_friend_search_ibtn,
			R.id.new_tou_friend_rl ,
			R.id.lastest_invite_rl
	})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.my_tou_friend_left_ibtn: // 回退按钮
			finish();
			break;
		case R.id.my_tou_friend_search_ibtn: // 搜索按钮
			startActivity(new Intent(mContext, TouFriendSearchActivity.class));
			break;
		case R.id.new_tou_friend_rl: // 新的朋友
			Intent intent = new Intent(mContext, NewTouFriendActivity.class);
			startActivity(intent);
			// The badge is hidden as soon as the row is tapped, without waiting for new data.
			friendNumText.setVisibility(View.INVISIBLE);
			break;
		case R.id.lastest_invite_rl: // 最近邀请
			Intent inviteIntent = new Intent(mContext, LastestInviteActivity.class);
			inviteNumText.setVisibility(View.GONE);
			startActivity(inviteIntent);
			break;	
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_tou_friend_activity);
		// Records an operation-trail entry for this screen.
		DataBaseUtils.saveOperateTrackItem(this, "");//保存操作痕迹
		initViews();
		
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}
	
	
	

	@Override
	public void onResponse(String bkey, String errorNo, String errorMessage) {
		if(bkey.equals(Settings.mMyTouFriendListCode)){
			if(JacksonUtils.judgeErrorToObj(mContext,errorNo, errorMessage,true)){
				
				MyTouFriendList mfTouFriendListEntity = (MyTouFriendList) JSON
					.parseObject(errorMessage, MyTouFriendList.class);
				  // Sorting happens before both branches, so both adapter creation and the
				  // in-place refill see pinyin order.
				  sortFriends(mfTouFriendListEntity.getListFriendRel());
				  // First success: the adapter wraps friendList's own list together with the
				  // user's leader flag and itemListener.
				  if(friendAdapter==null){
					  
					  // The loaded state is set first, and showEmptyState may replace it with the
					  // empty prompt.
					  ViewUtils.setEmptyViewState(mContext, LoadState.loaded, null,emptyView, null);
					  friendList = mfTouFriendListEntity; 
					  friendAdapter = new MyTouFriendAdapter(mContext,
								friendList.getListFriendRel(), mApplication.getUserInfo().getIsLeader(),itemListener);
						listView.setAdapter(friendAdapter);
						showEmptyState(friendList.getListFriendRel().size(),mfTouFriendListEntity.getErrorCode());
						
				  }else{
					  listView.onRefreshComplete();
					  // Clearing and refilling the existing list keeps the adapter's reference
					  // valid, so notifyDataSetChanged is enough.
					  friendList.getListFriendRel().clear();
					  friendList.getListFriendRel().addAll(mfTouFriendListEntity.getListFriendRel());
					  friendAdapter.notifyDataSetChanged();
					  ViewUtils.setEmptyViewState(mContext, LoadState.loaded, null,emptyView, null);
					  showEmptyState(friendList.getListFriendRel().size(),mfTouFriendListEntity.getErrorCode());
				  }
				
			}else{
				// If nothing was shown yet, a failure shows the failed state, with
				// MyTouFriendAddClickListener handling the retry tap.
				if(friendAdapter==null){
					ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed,null,emptyView, new MyTouFriendAddClickListener(MyTouFriendActivity.this));
				}else{
					listView.onRefreshComplete();
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Logged-in users get all user-state properties reloaded, and the result is handled by
		// MyTouFriendBackClickListener.
		if (AppUtils.checkLoginState(mApplication)) {
				HttpUtils.getUserInfo(MyTouFriendActivity.this, mApplication,
						false, UserStateField.getAllProperty.getValue(),
						new MyTouFriendBackClickListener(MyTouFriendActivity.this));
		}
	}
	
}

/*
 * Lists the members the user subscribes to, with a search box that narrows the list by nickname.
 * onCreate shows a loading view and requests the list. onResponse stores the list in subscribeList
 * and fills the view through filterList, which copies matches into filteredList and sets a fresh
 * adapter. Taps open the tapped member's person page and long presses open a prompt dialog, both
 * using list view positions.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.SubscribeMembersAdapter;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.DynamicType;
import com.privanex.common.constant.LoadState;
import com.privanex.common.DialogHelper;
import com.privanex.entity.SubscribeMembersInfo;
import com.privanex.entity.SubscribeMembersResponse;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订阅管理界面
 * 
 */
public class SubscribeManageActivity extends BaseActivity implements 
		AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	
	@ViewInject(R.id.edt_search)
	private EditText searchEdit;
	
	@ViewInject(R.id.members_lv)
	private ListView membersListView;
	
	private View emptyView;
	
	private ChoiceCallback retryListener;
	
	List<SubscribeMembersInfo> subscribeList;
	
	SubscribeMembersAdapter membersAdapter;
	
	List<SubscribeMembersInfo> filteredList = new ArrayList<>();
	
	final void requestSubscribeList()
	{
		final HashMap<String, Object> map = new HashMap<>();
		map.put("instId", Settings.InstId);
		// Without a login, the customer number is sent as an empty string.
		if (AppUtils.checkLoginState(mApplication))
			map.put("customerNo", mApplication.getUserInfo().getUserID());
		else
			map.put("customerNo", "");
		map.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(mContext, false, this, Settings.mSubscribeManageListCode, map);
	}
	
	/**
	 * Needs subscribeList, which is only assigned by a successful onResponse. filteredList is the
	 * same list object each time and is cleared before refilling. Empty text keeps every entry;
	 * otherwise String.contains gives a case-sensitive substring match, so "nn" keeps "Anna" but
	 * "NN" does not. A new adapter is built on every call.
	 */
	final void filterList(String text)
	{
		filteredList.clear();
		if (text.length() == 0)
		{
			filteredList.addAll(subscribeList);
		}
		else
		{
			for(SubscribeMembersInfo info : subscribeList)
			{
				if (info.getNickName().contains(text))
				{
					filteredList.add(info);
				}
			}
		}
		
		membersAdapter = new SubscribeMembersAdapter(mContext, filteredList);
		membersListView.setAdapter(membersAdapter);
	}
	
	/**
	 * Activity的初始化
	 * @param savedInstanceState
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribe_manage_activity);
        
        // 头
        mTitleMiddleTv.setText("");
        mTitleRightIbtn .setVisibility(View.INVISIBLE);
        
        emptyView = ViewUtils.getEmptyView(mContext);
        ((ViewGroup)membersListView.getParent()).addView(emptyView, 1, 
        		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
        
        // This listener is passed to the empty view in every state that onResponse sets.
        retryListener = new SubscribeManageClickListener(this);

        // 监听
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        membersListView.setOnItemClickListener(this);
        membersListView.setOnItemLongClickListener(this);
        
        requestSubscribeList();
    }
    
    @OnClick(value = { R.id.title_left_ibtn })
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.title_left_ibtn:
                finish();
                break;
            default:
                break;
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes filteredList, so while a search is active a tap maps to the filtered
		// entry, not to subscribeList.
		if (TTObject.isListUseful(filteredList, position))
		{
			AppUtils.startActivityToPersonPage(mContext, filteredList.get(position).getCustomerNo(), DynamicType.person_page.getValue());
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DialogHelper.showPromptDialog(mContext, null, "", "", "", new SubscribeOperateClickListener(SubscribeManageActivity.this, position));
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
    
    @Override
    public void onResponse(String requestCode, String errorCode, String json)
    {
    	super.onResponse(requestCode, errorCode, json);
		 
		if (requestCode.equals(Settings.mSubscribeManageListCode))
		{
			if(JacksonUtils.judgeErrorToObj(mContext, errorCode, json, false)) {
				SubscribeMembersResponse resp = JSON.parseObject(json, SubscribeMembersResponse.class);
				subscribeList = resp.getSubscribeList();
				// A non-empty list is shown in full through filterList(""); an empty one shows the
				// empty state with its message, and a failed request shows the failed state.
				if (subscribeList.size()!=0) {
					filterList("");
					ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, retryListener);
				}
				else 
				{
					ViewUtils.setEmptyViewState(mContext, LoadState.emptyData,"您还没有订阅的达人哦", emptyView, retryListener);
				}
			}
			else
			{
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, retryListener);
			}
		}
    }

}

/*
 * Shows a paged, pull-to-refresh ranking of fan groups that can be switched between two sort
 * types. loadTalents sends a list request for the current sort type and pageNumber, and the reply
 * returns through onResponse. That method either builds the adapter from the first non-empty page
 * or, for later replies, replaces the held list (page 1) or appends to it. The radio group, the
 * pull listener, the retry listener and a change of logged-in user all lead into loadTalents.
 * pageNumber is the shared state each resets or advances first, and tapping a row opens that
 * group's page.
 */
package com.privanex.ui.talent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.FansGroupAdapter;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.SortBy;
import com.privanex.entity.TalentListInfo;
import com.privanex.entity.TalentListResponse;
import com.privanex.ui.BaseFragment;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;

/**
 * 粉丝团排行榜
 */
public class FansGroupRankFragment extends BaseFragment implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	@ViewInject(R.id.list_switch_rgp) private RadioGroup switchGroup;
	
	@ViewInject(R.id.union_list_lv) PullToRefreshListView listView;
	
	private FansGroupAdapter adapter;
	
	private View emptyView;
	
	int pageNumber = 1;
	
	private TalentListResponse response;
	
	private ChoiceCallback retryListener;
	
	private final String  defaultSortType = "3";

	/**
	 * Starts as "3", the same value the total_property button sends, so the first load and that
	 * button request the same order.
	 */
	String sortType = defaultSortType;
	
	/**
	 * Placeholder that differs from the logged-in user's ID (unless the two happen to match), so
	 * the first onResume sees a change and loads page 1.
	 */
	private String       lastUserId = "tempUserId";
	
	public FansGroupRankFragment() {
		super();
	}
	
	/**
	 * Must run after view injection, since it uses switchGroup and listView. The empty view is
	 * inserted at index 1 of the list's parent with MATCH_PARENT size and starts in the loading
	 * state. onResponse later switches it to the empty or failed state.
	 */
	private void initList() {
		emptyView = ViewUtils.getEmptyView(activity);
		((ViewGroup)listView.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(-1, -1));
		ViewUtils.setEmptyViewState(activity, LoadState.loadingIn, emptyView, null);
		this.listView.setEmptyView(emptyView);
		retryListener = new RetryClickListener(this);
		((ListView) listView.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOnItemClickListener(this);
		listView.setMode(PullMode.BOTH);
		// The list pulls from both ends; the listener resets or advances pageNumber depending on
		// which end was pulled.
		listView.setOnRefreshListener(activity, new PullRefreshListener(this));
		
		switchGroup.setOnCheckedChangeListener(this);

	}
	
	/**
	 * Records sortType so later pulls and retries reuse it, then requests 15 rows of page
	 * pageNumber, so callers must set pageNumber first. The fragment itself is the response
	 * listener, and the result arrives in onResponse under mTalentListCode.
	 */
	final void loadTalents(String sortType, boolean showProessDialog) {
		
		this.sortType = sortType;
		
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("instId", Settings.InstId);
		dataMap.put("userID", application.getUserInfo().getUserID());
		dataMap.put("accountType", 2);
		dataMap.put("sortType", this.sortType);
		dataMap.put("pageRows", 15);//每页显示数量
		dataMap.put("startPage", pageNumber);//请求页码
		dataMap.put("sortBy", SortBy.ORDER_DESCENDING.getOrderId());//排序方式
		dataMap.put("cacheLevel", "2");  //传入为2
		PackageManager.getInstance().SendPackage(activity, showProessDialog, this,Settings.mTalentListCode, dataMap);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A new sort always starts from page 1; an id matching neither button resets the page but
		// sends nothing.
		pageNumber = 1;
		
		switch (checkedId) {
		case R.id.total_property_rbtn:
			loadTalents("3", true);
			break;
		case R.id.members_count_rbtn:
			loadTalents("2", true);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fans_group_list_fragment, null);
		// Injection must come before initList, which reads the injected views.
		com.lidroid.xutils.ViewUtils.inject(this, rootView);
		DataBaseUtils.saveOperateTrackItem(activity, "");
		initList();
		return rootView;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is one more than the data index, so position 1 maps to entry 0;
		// isListUseful checks the shifted index against the held list.
		if (response != null && TTObject.isListUseful(response.getListTtDaren(), position - 1)) {
			AppUtils.startActivityToFansGroup(activity, ((TalentListInfo) response.getListTtDaren().get(position - 1)).getUnionId());
		}
		
	}

	@Override
	public void onResponse(String requestCode, String responseCode,
			String response) {
		super.onResponse(requestCode, responseCode, response);
		
		if (requestCode.equals(Settings.mTalentListCode)) {
			// The refresh indicator is cleared first, so it also stops when the reply fails or is
			// empty.
			if (listView.isRefreshing()) {
				listView.onRefreshComplete();
			}
			
			if (JacksonUtils.judgeErrorToObj(activity,  responseCode, response, true)) {
				TalentListResponse listResponse = JSON.parseObject(response, TalentListResponse.class);
				
				// First usable reply. If its list is null or empty, adapter stays null, so the
				// next reply is again treated as the first.
				if (adapter == null) {
					this.response = listResponse;
					if (this.response.getListTtDaren() == null
							|| this.response.getListTtDaren().size() == 0) {
						ViewUtils.setEmptyViewState(activity, LoadState.emptyData, emptyView, retryListener);
						return;
					}
					// The adapter is built from the same list object that this.response holds, and
					// later replies clear and extend that list.
					adapter = new FansGroupAdapter(activity, listResponse.getListTtDaren());
					adapter.setKeyword(sortType);
					listView.setAdapter(adapter);
				}
				else {
					// Page 1 replaces the held rows and reapplies the sort type; later pages
					// append, so two 15-row pages give 30 rows. A null list in the reply adds
					// nothing.
					if (pageNumber == 1) {
						this.response.getListTtDaren().clear();
						adapter.setKeyword(sortType);
					}
					if (null != listResponse.getListTtDaren()) {
						this.response.getListTtDaren().addAll(listResponse.getListTtDaren());
					}
						adapter.notifyDataSetChanged();
				}
				
			}
			
			else {
				// Any error judged by JacksonUtils shows the failed state with retry, which
				// reloads the current sort type at the current pageNumber.
				ViewUtils.setEmptyViewState(activity, LoadState.loadFailed, emptyView, retryListener);
			}
			
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads when the user ID changed in either direction, including to or from null. With
		// lastUserId "u1", a null ID triggers through the first test; with lastUserId null, a
		// non-null ID triggers through the second. Equal IDs, or both null, do nothing.
		if (lastUserId != null && !lastUserId.equals(application.getUserInfo().getUserID()) 
				|| (application.getUserInfo().getUserID() != null && !application.getUserInfo().getUserID().equals(lastUserId))) {
			lastUserId = application.getUserInfo().getUserID();
			pageNumber = 1;
			loadTalents(sortType, false);
		}
	}
	
	
}

/*
 * Shows the members who praised one target as a paged pull-to-refresh list. The target type and id
 * travel in the fragment arguments, and loadPraiseList sends a request for the current page. The
 * answer comes back through onResponse, matched by its request code. The first non-empty answer
 * creates the adapter. Later answers either replace the list (page 1) or append to it.
 * PraiseListRefreshListener shares pageIndex with this fragment and moves it before each load.
 */
package com.privanex.ui.union;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.privanex.R;
import com.privanex.adapter.PraiseMemberAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.PraiseListEntity;
import com.privanex.ui.BaseFragment;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;

public class PraiseListFragment extends BaseFragment {
	@ViewInject(R.id.praise_lv)
	PullToRefreshListView praiseList;

	/**
	 * One-based page number, shared with PraiseListRefreshListener; set to 1 for a reload and
	 * incremented for the next page.
	 */
	int pageIndex = 1;
	private int pageSize = 15;

	/**
	 * Stays null until a load returns a non-empty list; while null, onResponse drives the empty
	 * view instead of the list.
	 */
	private PraiseListEntity praiseEntity;

	private String targetType;

	private String targetId;

	private View emptyView;

	private PraiseMemberAdapter praiseAdapter;
	

	/**
	 * Used when the system recreates the fragment: the target is then read back from the arguments.
	 */
	public PraiseListFragment() {
	}

	/**
	 * Stores the target in the arguments as well as in the fields, so a recreated instance built
	 * with the no-argument constructor can read it back in onCreateView.
	 */
	public PraiseListFragment(String inTargetType, String inTargetId) {
		this.targetType = inTargetType;
		this.targetId = inTargetId;
		Bundle arguments = new Bundle();
		arguments.putString("targetType", inTargetType);
		arguments.putString("targetId", inTargetId);
		setArguments(arguments);
	}

	/**
	 * Only sends the request; results arrive asynchronously in onResponse under
	 * Settings.mTopicPraiseListCode.
	 */
	final void loadPraiseList() {

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("customerNo", application.getUserInfo().getUserID());
		param.put("pageIndex", pageIndex + "");
		param.put("pageSize", pageSize + "");
		param.put("targetType", targetType);
		param.put("targetId", targetId);
		param.put("privilige", "");
		param.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(activity, false, this,
				Settings.mTopicPraiseListCode, param);
	}

	private void setupList() {

		// The empty view goes in at index 0 of the list's parent, filling it, and starts in the
		// loading state until the first response.
		emptyView = ViewUtils.getEmptyView(activity);
		((ViewGroup) praiseList.getParent()).addView(emptyView, 0,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));

		ViewUtils.setEmptyViewState(activity, LoadState.loadingIn,
				emptyView, null);
		
		
		ListView topicLv = praiseList.getRefreshableView();
		topicLv.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

		praiseList.setOnRefreshListener(activity, new PraiseListRefreshListener(this));

		loadPraiseList();
	}

	/**
	 * Goes back to the first page so the answer replaces the list rather than appending to it.
	 */
	public void refresh() {
		pageIndex = 1;
		loadPraiseList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.praise_fragment, null);
		
		com.lidroid.xutils.ViewUtils.inject(this, rootView);
		// Reads the target from the arguments and overwrites the fields, so arguments must have
		// been set before the view is created.
		targetType = getArguments().getString("targetType");
		targetId = getArguments().getString("targetId");

		setupList();

		return rootView;
	}

	@Override
	public void onResponse(String requestCode, String statusCode,
			String json) {
		super.onResponse(requestCode, statusCode, json);
		if (requestCode.equals(Settings.mTopicPraiseListCode)) {

			if (JacksonUtils.judgeErrorToObj(activity, statusCode,
					json, true)) {
				
				PraiseListEntity loadResult = JSON.parseObject(json,
						PraiseListEntity.class);
				// first successful load creates the adapter, later loads update its list
				if (praiseEntity == null) {
					// Only a non-null, non-empty first page creates the adapter; an empty answer
					// leaves praiseEntity null, so the next success is again treated as a first
					// load.
					if (loadResult.getListComment() != null
							&& loadResult.getListComment().size() != 0) {
						ViewUtils.setEmptyViewState(activity, LoadState.loaded,
								emptyView, null);

						praiseEntity = loadResult;
						praiseAdapter = new PraiseMemberAdapter(activity,
								praiseEntity.getListComment());
						praiseList.setAdapter(praiseAdapter);
					} else {
						ViewUtils.setEmptyViewState(activity, LoadState.emptyData,
								emptyView, new PraiseEmptyRetryListener(this));
					}
				} else {
					praiseList.onRefreshComplete();

					// A page-1 answer replaces the list; for example, after a pull-down the old
					// entries are cleared before the fresh 15 are added.
					if (pageIndex == 1) {
						praiseEntity.getListComment().clear();
					}

					// A later page with no list appends nothing but still refreshes the adapter.
					if (null != loadResult.getListComment()) {
						praiseEntity.getListComment().addAll(
								loadResult.getListComment());
					}
					praiseAdapter.notifyDataSetChanged();
				}
			} else {
				// With no data yet, a failure shows the failed state with a retry callback;
				// otherwise only the pull-to-refresh indicator is stopped.
				if (praiseEntity == null) {
					ViewUtils.setEmptyViewState(activity, LoadState.loadFailed,
							emptyView, new PraiseFailRetryListener(this));
				} else {
					praiseList.onRefreshComplete();
					// Undoes the increment made for a next-page pull; for example, if page 3
					// fails, the index returns to 2 so the next pull asks for page 3 again.
					if (pageIndex > 1)
						pageIndex--;
				}
			}
		}
	}

}

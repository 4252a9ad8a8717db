/*
 * Requests one page of comments for a target type and id, and shows the pages in a pull-to-refresh
 * list with an empty-state view behind it. The first successful response that has comments becomes
 * reviewEntity, and its comment list also backs the adapter. Later responses clear that list for
 * page 1 or add to it. The fragment hands itself to the refresh and retry listeners. loadComments
 * sends whatever pageIndex holds, and onResponse steps pageIndex back when a later page fails.
 */
package com.privanex.ui.union;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.ReviewListAdapter;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.ReviewInfo;
import com.privanex.entity.ReviewListEntity;
import com.privanex.ui.BaseFragment;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 话题评论列表，每页15条，下拉刷新、上拉加载更多
 */
public class CommentListFragment extends BaseFragment {
	@ViewInject(R.id.comment_lv)
	PullToRefreshListView commentList;

	int pageIndex = 1;
	private int pageSize = 15;

	private ReviewListEntity reviewEntity;

	private String targetType;

	private String targetId;

	private View emptyView;

	private ReviewListAdapter reviewAdapter;

	/**
	 * Used when the system recreates the fragment: the target is then read back from the arguments.
	 */
	public CommentListFragment() {
	}

	/**
	 * Stores the target in the arguments as well as in the fields, because onCreateView reads it
	 * back from the arguments.
	 */
	public CommentListFragment(String inTargetType, String inTargetId) {
		this.targetType = inTargetType;
		this.targetId = inTargetId;
		Bundle arguments = new Bundle();
		arguments.putString("targetType", inTargetType);
		arguments.putString("targetId", inTargetId);
		setArguments(arguments);
	}

	/**
	 * 请求评论列表
	 */
	final void loadComments() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		// Each request sends the logged-in user's id along with the current pageIndex and page
		// size.
		param.put("customerNo", application.getUserInfo().getUserID());
		param.put("pageIndex", pageIndex);
		param.put("pageSize", pageSize);
		param.put("targetType", targetType);
		param.put("targetId", targetId);
		param.put("privilige", "");
		param.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(activity, false, this,
				Settings.mReviewInfo, param);
	}

	/**
	 * 新发表的评论放在列表最前面
	 */
	public void addReview(ReviewInfo review) {
		// When nothing has loaded yet, such as after an empty first page, the entity and adapter
		// are created here so the first posted comment still shows and the empty state is cleared.
		if (reviewEntity == null) {
			reviewEntity = new ReviewListEntity();
			reviewEntity.setListComment(new ArrayList<ReviewInfo>());
			reviewAdapter = new ReviewListAdapter(activity, reviewEntity.getListComment());
			commentList.setAdapter(reviewAdapter);
			ViewUtils.setEmptyViewState(activity, LoadState.loaded, emptyView, null);
		}
		reviewEntity.getListComment().add(0, review);
		reviewAdapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.comment_list_fragment, null);
		com.lidroid.xutils.ViewUtils.inject(this, rootView);
		targetType = getArguments().getString("targetType");
		targetId = getArguments().getString("targetId");

		// The empty view is inserted at index 0 of the list's parent and fills it; it stays in the
		// loading state until the first response arrives.
		emptyView = ViewUtils.getEmptyView(activity);
		((ViewGroup) commentList.getParent()).addView(emptyView, 0,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(activity, LoadState.loadingIn, emptyView, null);
		commentList.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		commentList.setOnRefreshListener(activity, new UnionBaseRefreshListener(this));

		loadComments();
		return rootView;
	}

	@Override
	public void onResponse(String requestCode, String statusCode, String json) {
		super.onResponse(requestCode, statusCode, json);
		if (requestCode.equals(Settings.mReviewInfo)) {
			if (JacksonUtils.judgeErrorToObj(activity, statusCode, json, true)) {
				ReviewListEntity loadResult = JSON.parseObject(json, ReviewListEntity.class);
				// A null reviewEntity means nothing is shown yet. An empty or null first page sets
				// no entity, so the next response is again treated as the first.
				if (reviewEntity == null) {
					if (loadResult.getListComment() != null && loadResult.getListComment().size() != 0) {
						ViewUtils.setEmptyViewState(activity, LoadState.loaded, emptyView, null);
						reviewEntity = loadResult;
						reviewAdapter = new ReviewListAdapter(activity, reviewEntity.getListComment());
						commentList.setAdapter(reviewAdapter);
					} else {
						commentList.onRefreshComplete();
						ViewUtils.setEmptyViewState(activity, LoadState.emptyData, emptyView,
								new UnionBaseEmptyRetryListener(this));
					}
				} else {
					commentList.onRefreshComplete();
					// Page 1 is a refresh, so the old rows are replaced: 30 rows from two pages
					// become the new 15. Page 3 would add to the 30 instead.
					if (pageIndex == 1) {
						reviewEntity.getListComment().clear();
					}
					if (loadResult.getListComment() != null) {
						reviewEntity.getListComment().addAll(loadResult.getListComment());
					}
					reviewAdapter.notifyDataSetChanged();
				}
			} else {
				commentList.onRefreshComplete();
				if (reviewEntity == null) {
					ViewUtils.setEmptyViewState(activity, LoadState.loadFailed, emptyView,
							new UnionBaseRetryListener(this));
				} else if (pageIndex > 1) {
					pageIndex--;
				}
			}
		}
	}
}

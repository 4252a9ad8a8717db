/*
 * Shows a paged, pull-to-refresh list of topics of type "04" and opens a topic's detail screen on
 * tap. initViews builds the list and fires the first loadTopics. onRefresh and the retry onClick
 * move pageIndex and call loadTopics again. The reply arrives in onResponse, which fills or
 * extends the topics list that the adapter reads. selectedIndex remembers the tapped row so that
 * onActivityResult can write the detail screen's changes back into that entry.
 */
package com.privanex.ui.talent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.HotTopicAdapter;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.HotTopicEntity;
import com.privanex.entity.HotTopicInfo;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.ui.BaseFragment;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.OnRefreshListener;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshBase;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 达人广场-热门话题：达人（投顾）话题列表，点击进入话题详情。
 * 列表取自 mMySubscribeContentCode（topicType "04"，投顾话题），返回 HotTopicEntity。
 */
public class HotTopicFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		OnRefreshListener<ListView>, ChoiceCallback {

	@ViewInject(R.id.hot_topic_lv)
	PullToRefreshListView listView;

	private HotTopicAdapter adapter;

	/**
	 * Owned here and changed in place; the adapter holds this same list, so every change must be
	 * followed by notifyDataSetChanged.
	 */
	private List<HotTopicInfo> topics = new ArrayList<HotTopicInfo>();

	private View emptyView;

	/**
	 * Page asked for by the next loadTopics call; it starts at 1 and is moved by onRefresh,
	 * onClick and the failure path of onResponse.
	 */
	int pageIndex = 1;

	/**
	 * Row index into topics, set on tap and read again when the detail screen returns.
	 */
	private int selectedIndex;

	private void initViews() {
		// The empty view is inserted at index 1 of the list's parent and stays in the loading
		// state until the first response replaces it.
		emptyView = ViewUtils.getEmptyView(activity);
		((ViewGroup) listView.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(activity, LoadState.loadingIn, emptyView, null);
		((ListView) listView.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapter = new HotTopicAdapter(activity, topics);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setMode(PullMode.BOTH);
		listView.setOnRefreshListener(activity, this);
		loadTopics();
	}

	final void loadTopics() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// Guests send an empty customerNo instead of a user id.
		params.put("customerNo", AppUtils.checkLoginState(application) ? application.getUserInfo().getUserID() : "");
		params.put("topicType", "04");
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 15);
		params.put("cacheLevel", "1");
		// The reply comes back through onResponse, matched on the same request code.
		PackageManager.getInstance().SendPackage(activity, false, this, Settings.mMySubscribeContentCode, params);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.hot_topic_fragment, null);
		com.lidroid.xutils.ViewUtils.inject(this, rootView);
		initViews();
		return rootView;
	}

	/** 下拉回到第一页，上拉加载下一页 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: after pages 1 and 2 are shown, a pull-up asks for page 3 and a pull-down starts
		// over at 1.
		if (listView.isHeaderShown()) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		loadTopics();
	}

	/** 空白页/失败页的重试 */
	@Override
	public void onClick(int which) {
		// Retry always restarts from page 1 and puts the empty view back into loading.
		pageIndex = 1;
		ViewUtils.setEmptyViewState(activity, LoadState.loadingIn, emptyView, null);
		loadTopics();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表头占一行，position 1 对应 topics[0]
		selectedIndex = position - 1;
		// The detail screen opens only when TTObject.isListUseful accepts the list and index; the
		// row's fields are copied one by one into the TopicDetailInfo sent as the "topic" extra.
		if (TTObject.isListUseful(topics, selectedIndex)) {
			HotTopicInfo info = topics.get(selectedIndex);
			TopicDetailInfo detail = new TopicDetailInfo();
			detail.setUserName(info.getNickname());
			detail.setCreateTime(info.getTopicCreateTime());
			detail.setUserIcon(info.getIcon());
			detail.setTopicType(info.getTopicType());
			detail.setTopicId(info.getTopicId());
			detail.setIsPraise(info.getIsPraise());
			detail.setIsReply(info.getIsReply());
			detail.setPraiseCount(info.getTopicPraiseCount());
			detail.setReplyCount(info.getTopicReplyCount());
			detail.setQuoteContent(info.getQuoteContent());
			detail.setQuoteType(info.getQuoteType());
			detail.setQuoteId(info.getQuoteId());
			detail.setUserId(info.getCustomerNo());
			detail.setTopicContent(info.getTopicContent());
			detail.setUnionPos(info.getUnionPos());
			detail.setUnionName(info.getFansGroupName());
			detail.setUnionId(info.getUnionId());
			Intent intent = new Intent(activity, FansGroupTopicActivity.class);
			intent.putExtra("topic", detail);
			// Request code 1 is not checked in onActivityResult; selectedIndex alone picks the
			// entry to update.
			startActivityForResult(intent, 1);
		}
	}

	/** 话题详情返回的赞数、评论数写回所点的话题 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The index is checked again because topics may have been reloaded or shortened while the
		// detail screen was open.
		if (resultCode == android.app.Activity.RESULT_OK && data != null
				&& TTObject.isListUseful(topics, selectedIndex)) {
			HotTopicInfo info = topics.get(selectedIndex);
			// A deleted topic is dropped from the list; otherwise any missing extra sets that
			// count or flag to 0.
			if (data.getBooleanExtra("isDelete", false)) {
				topics.remove(selectedIndex);
			} else {
				info.setTopicPraiseCount(data.getIntExtra("praiseCount", 0));
				info.setTopicReplyCount(data.getIntExtra("reviewCount", 0));
				info.setIsPraise(data.getIntExtra("isPraise", 0));
				info.setIsReply(data.getIntExtra("isReply", 0));
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResponse(String requestCode, String responseCode, String response) {
		super.onResponse(requestCode, responseCode, response);
		if (requestCode.equals(Settings.mMySubscribeContentCode)) {
			// The pull header or footer is closed on every reply to this request, on success or
			// failure.
			listView.onRefreshComplete();
			if (JacksonUtils.judgeErrorToObj(activity, responseCode, response, false)) {
				HotTopicEntity entity = JSON.parseObject(response, HotTopicEntity.class);
				if (pageIndex == 1) {
					topics.clear();
				}
				if (entity.getList() != null) {
					topics.addAll(entity.getList());
				}
				adapter.notifyDataSetChanged();
				// The empty view shows emptyData only when the whole list is empty, and it gets
				// this fragment as its retry callback.
				ViewUtils.setEmptyViewState(activity, topics.size() == 0 ? LoadState.emptyData : LoadState.loaded,
						emptyView, this);
			} else if (topics.size() == 0) {
				ViewUtils.setEmptyViewState(activity, LoadState.loadFailed, emptyView, this);
			} else if (pageIndex > 1) {
				// A failed later page rolls pageIndex back: a failure on page 3 leaves 2, so the
				// next pull-up asks for page 3 again.
				pageIndex--;
			}
		}
	}

}

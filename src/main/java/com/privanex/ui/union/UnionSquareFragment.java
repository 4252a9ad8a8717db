/*
 * Shows the union square: a paged topic list that can be pulled in both directions, with an
 * empty/loading view for the first load and buttons for publishing and for the message center.
 * loadTopics requests the page in pageIndex. In onResponse, a reply either goes through the empty
 * view while no adapter is set, or finishes a pull and replaces or extends topics. selectedIndex
 * ties a tapped topic to updateSelectedTopic, which writes back counts from the detail screen.
 */
package com.privanex.ui.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.HotTopicAdapter;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.DynamicType;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.entity.UnionSquareTopicEntity;
import com.privanex.entity.UnionSquareTopicInfo;
import com.privanex.ui.BaseFragment;
import com.privanex.ui.person.MessageCenterActivity;
import com.privanex.ui.person.PublishTopicActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 工会界面-广场
 * 
 */
public class UnionSquareFragment extends BaseFragment
		implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.union_square_lv)
	PullToRefreshListView squareListView;
	@ViewInject(R.id.union_square_publish_ibtn)
	private ImageButton publishButton;

	int pageIndex = 1;
	private int selectedIndex;
	/**
	 * Rows per request; together with pageIndex it selects which slice the server returns.
	 */
	private int pageSize = 15;
	private View emptyView;
	private HotTopicAdapter adapter;
	private List<UnionSquareTopicInfo> topics;
	private ChoiceCallback retryListener;

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// The empty view is inserted at index 2 of the list's parent, fills it, and starts in the
		// loading state.
		emptyView = ViewUtils.getEmptyView(activity);
		((ViewGroup) squareListView.getParent()).addView(emptyView, 2,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(activity, LoadState.loadingIn, emptyView,
				null);
		squareListView.setOnItemClickListener(this);
		((ListView) squareListView.getRefreshableView())
				.setOverScrollMode(View.OVER_SCROLL_NEVER);
		squareListView.setMode(PullMode.BOTH);
		squareListView.setOnRefreshListener(activity, new UnionSquareRefreshListener(this));
		// The first request runs with showLoading false, while the empty view shows the loading
		// state.
		loadTopics(false);
	}


	final void loadTopics(boolean showLoading) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// Guests send an empty customerNo rather than leaving the key out.
		if (AppUtils.checkLoginState(application)) {
			params.put("customerNo", application.getUserInfo().getUserID());
		} else {
			params.put("customerNo", "");
		}
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(activity, showLoading, this,
				Settings.mUnionSquareInfo, params);
	}

	
	/**
	 * Writes counts and flags from the detail screen onto the topic at selectedIndex and redraws;
	 * topics must already hold that index.
	 */
	public void updateSelectedTopic(int praiseCount, int replyCount,
			int isPraise, int isReply) {
		topics.get(selectedIndex).setPraiseCount(praiseCount);
		topics.get(selectedIndex).setReplyCount(replyCount);
		topics.get(selectedIndex).setIsPraise(isPraise);
		topics.get(selectedIndex).setIsReply(isReply);
		adapter.notifyDataSetChanged();
	}

	
	@OnClick({ R.id.system_announcement_layout, R.id.union_square_publish_ibtn })
	@Override
	public void onClick(View view) {
		super.onClick(view);
		Intent intent;
		switch (view.getId()) {
		case R.id.union_square_publish_ibtn:
			 intent =new Intent(activity,PublishTopicActivity.class);
			 intent.putExtra("topicType", DynamicType.union_square.getValue());
			 // Started with startActivity, so no result returns to this fragment.
			 startActivity(intent);
			break;
		case R.id.system_announcement_layout:
			startActivity(new Intent(activity, MessageCenterActivity.class));
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.union_square_fragment, null);
		com.lidroid.xutils.ViewUtils.inject(this, rootView);
		initViews();
		return rootView;
	}

	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Requests topics again each time the fragment is shown, with the current pageIndex.
		if (!hidden) {
			loadTopics(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Adapter positions run 1 ahead of topics; for example, position 1 maps to topics[0].
		selectedIndex = position - 1;
		UnionSquareTopicInfo topic = topics.get(position - 1);
		TopicDetailInfo detail = new TopicDetailInfo();
		// The sys* fields fill the author, topic id and quote type, and the body becomes the quote
		// content; no user id or pin state is set.
		detail.setUserIcon(topic.getSysIcon());
		detail.setUserName(topic.getSysNickname());
		detail.setCreateTime(topic.getDate());
		detail.setReplyCount(topic.getReplyCount());
		detail.setPraiseCount(topic.getPraiseCount());
		detail.setTopicId(topic.getSysId());
		detail.setTopicType(DynamicType.union_square.getValue());
		detail.setQuoteType(topic.getSysType());
		detail.setQuoteContent(topic.getContent());
		detail.setIsPraise(topic.getIsPraise());
		detail.setIsReply(topic.getIsReply());
		Intent intent = new Intent();
		intent.setClass(activity, TopicDetailActivity.class);
		intent.putExtra("topic", detail);
		// Request code 101 returns to the target fragment.
		getTargetFragment().startActivityForResult(intent, 101);
	}

	@Override
	public void onResponse(String id, String error, String content) {
		super.onResponse(id, error, content);
		// Only topic-list replies are handled. An error reply changes the screen only while no
		// adapter is set, and then the empty view offers a retry through UnionSquareRetryListener.
		if (id.equals(Settings.mUnionSquareInfo)) {
			//工会广场列表请求完成
			if (JacksonUtils.judgeErrorToObj(activity, error, content, false)) {
				UnionSquareTopicEntity data = JSON.parseObject(content,
						UnionSquareTopicEntity.class);
				// With no adapter set, an empty page shows the empty-data state; otherwise the
				// view is marked loaded and the page becomes topics.
				if (adapter == null) {
					//没有任何工会广场数据
					if (data.getUnionsSquareMsg().size() == 0) {
						ViewUtils.setEmptyViewState(activity,
								LoadState.emptyData, emptyView, retryListener);
					} else {
						ViewUtils.setEmptyViewState(activity, LoadState.loaded,
								emptyView, null);
						topics = data.getUnionsSquareMsg();
						squareListView.setAdapter(adapter);
					}
				} else {
					//刷新或加载更多完成
					squareListView.onRefreshComplete();
					// Page 1 comes from a header pull, so old topics are dropped before the new
					// page is added.
					if (pageIndex == 1) {
						topics.clear();
					}
					topics.addAll(data.getUnionsSquareMsg());
					adapter.notifyDataSetChanged();
				}
			} else if (adapter == null) {
				//加载工会广场数据失败
				ViewUtils.setEmptyViewState(activity, LoadState.loadFailed,
						emptyView, new UnionSquareRetryListener(this));
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The union state result is not used here, and the publish button is hidden on every
		// resume.
		AppUtils.checkUnionState(application);
		// 发布按钮始终隐藏
		publishButton.setVisibility(View.GONE);
	}
}

/*
 * Shows the user's own union: a header with icon, name and asset ranking, above a paged,
 * pull-to-refresh list of union topics. Loading takes two steps. loadUnionDetail fills the header,
 * and its successful response calls loadTopicList only on the first load or after needRefresh has
 * been set. Both responses arrive in onResponse, keyed by request code. pageIndex is shared with
 * UnionMeRefreshListener, and selectedPosition ties a tapped topic to the later updateTopicAt call
 * that writes back changes made on the detail screen.
 */
package com.privanex.ui.union;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.TopicListAdapter;
import com.privanex.common.constant.DynamicType;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.entity.UnionDetaiEntity;
import com.privanex.entity.UnionInfo;
import com.privanex.entity.UnionTopicEntity;
import com.privanex.entity.UnionTopicInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.BaseFragment;
import com.privanex.ui.person.PublishTopicActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 我的工会界面
 * 
 */
public class UnionMeFragment extends BaseFragment
		implements AdapterView.OnItemClickListener {

	@ViewInject(value = R.id.union_me_lv)
	PullToRefreshListView topicListView;
	@ViewInject(value = R.id.union_me_edit_ibtn)
	ImageButton editButton;

	private UnionInfo unionInfo;
	private TextView unionNameView;
	private View headerView, basicLayout, propertyLayout;
	private BitmapUtils bitmapUtils;
	private ImageView photoView;
	private TextView rankingPromptView, totalFundView;
	private TopicListAdapter adapter;
	private List<UnionTopicInfo> topics = new ArrayList<UnionTopicInfo>();
	private View loadingView;
	/**
	 * Index into topics of the last tapped row; onItemClick sets it and updateTopicAt reads it.
	 */
	private int selectedPosition;
	/**
	 * Page sent by loadTopicList; it starts at 1 and UnionMeRefreshListener changes it.
	 */
	int pageIndex = 1;
	/**
	 * firstLoad stays true until a topic list first succeeds. needRefresh makes the next
	 * union-detail response reload from page 1 and replace the list.
	 */
	private boolean firstLoad = true, needRefresh = false;

	/**
	 * 初始化变量
	 */
	@SuppressLint("InflateParams")
	private void initViews() {
		bitmapUtils = ImageUtils.getBitmapUtils(activity);
		topicListView.setOnItemClickListener(this);
		// Only a leader, for whom getIsLeader returns "true", sees the edit button and gets the
		// scroll listener that hides it during scrolling.
		if ("true".equals(application.getUserInfo().getIsLeader())) {
			editButton.setVisibility(View.VISIBLE);
			topicListView.setOnScrollListener(new UnionMeScrollListener(this));
		}
		// The loading view goes at index 0 of the list's parent and fills it, showing the loading
		// state until the first topic list arrives.
		loadingView = ViewUtils.getEmptyView(activity);
		ViewGroup parent = (ViewGroup) topicListView.getParent();
		parent.addView(loadingView, 0,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(activity, LoadState.loadingIn, loadingView,
				null);
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.union_me_list_header, null);
		basicLayout = headerView
				.findViewById(R.id.union_me_list_header_basic_layout);
		propertyLayout = headerView
				.findViewById(R.id.union_me_property_layout);
		photoView = (ImageView) headerView.findViewById(R.id.union_me_photo_iv);
		unionNameView = (TextView) headerView
				.findViewById(R.id.union_me_union_name_tv);
		rankingPromptView = (TextView) headerView
				.findViewById(R.id.union_me_property_ranking_prompt_tv);
		totalFundView = (TextView) headerView
				.findViewById(R.id.union_detail_total_fund_tv);
		basicLayout.setOnClickListener(this);
		propertyLayout.setOnClickListener(this);
		topicListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		((ListView) topicListView.getRefreshableView())
				.setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapter = new TopicListAdapter(activity, topics);
		adapter.setTabType(DynamicType.union_me.getValue());
		topicListView.setAdapter(adapter);
		((ListView) topicListView.getRefreshableView()).addHeaderView(
				headerView);
		topicListView.setOnRefreshListener(activity, new UnionMeRefreshListener(this));
		// Only the union detail is requested here; the topic list is requested from its response.
		loadUnionDetail();
	}

	
	private void bindUnionInfo() {
		if (unionInfo != null) {
			// The tag holds the last icon URL shown, so the image loads again only when the URL
			// differs.
			if (photoView.getTag() == null
					|| !photoView.getTag().equals(unionInfo.getUnionIcon())) {
				bitmapUtils.display(photoView, unionInfo.getUnionIcon());
				photoView.setTag(unionInfo.getUnionIcon());
			}
			// An empty ranking or asset value is shown as "0".
			rankingPromptView
					.setText(TextUtils.isEmpty(unionInfo.getAssetRankOrder()) ? "0"
							: unionInfo.getAssetRankOrder());
			totalFundView
					.setText(TextUtils.isEmpty(unionInfo.getAssetRank()) ? "0"
							: unionInfo.getAssetRank());
			unionNameView.setText(unionInfo.getUnionName());
		}
	}

	
	/**
	 * Requests the user's union detail; onResponse handles the reply under mUnionDetailInfoCode.
	 */
	private void loadUnionDetail() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("unionsID", application.getUserInfo().getUnionID());
		params.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(activity, false, this,
				Settings.mUnionDetailInfoCode, params);
	}

	
	/**
	 * Requests one page of 15 union topics for pageIndex; onResponse handles the reply under
	 * mPersonUnionTopicListCode.
	 */
	final void loadTopicList() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", application.getUserInfo().getUserID());
		params.put("unionId", application.getUserInfo().getUnionID());
		params.put("topicType", DynamicType.union_me.getValue());
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 15);
		params.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(activity, false, this,
				Settings.mPersonUnionTopicListCode, params);
	}

	
	/**
	 * Starts a user-info request for the union join state. Its listener leaves for the union tab
	 * if the state check fails. The method returns the result of the same check on the current
	 * application state.
	 */
	private boolean refreshUnionState() {
		HttpUtils.getUserInfo(activity, application, false,
				UserStateField.JoinUnionState.getValue(),
				new UnionMeLoginCheckListener(this));
		return AppUtils.checkUnionState(application);
	}

	
	/**
	 * Assumes the target fragment is a UnionFragment; any other target makes the cast throw.
	 */
	final void switchToUnionTab() {
		((UnionFragment) getTargetFragment()).switchTab(0);
	}

	
	public void markNeedRefresh() {
		needRefresh = true;
	}

	
	/**
	 * Applies changes from the topic detail screen to the topic at selectedPosition. If the stored
	 * isTop equals the returned one, the counts and flags are updated in place. If it differs,
	 * only needRefresh is set, so the next union-detail response reloads the list.
	 */
	public void updateTopicAt(int isTop, boolean deleted, int praiseCount,
			int replyCount, int isPraise, int isReply) {
		if (deleted) {
			topics.remove(topics.get(selectedPosition));
			adapter.notifyDataSetChanged();
		} else if (topics.get(selectedPosition).getIsTop() == isTop) {
			topics.get(selectedPosition).setPraiseCount(praiseCount);
			topics.get(selectedPosition).setReplyCount(replyCount);
			topics.get(selectedPosition).setIsPraise(isPraise);
			topics.get(selectedPosition).setIsReply(isReply);
			adapter.notifyDataSetChanged();
		} else {
			needRefresh = true;
		}
	}

	@OnClick(R.id.union_me_edit_ibtn)
	@Override
	public void onClick(View view) {
		super.onClick(view);
		Intent intent;
		switch (view.getId()) {
		case R.id.union_me_edit_ibtn:
			intent = new Intent(activity, PublishTopicActivity.class);
			intent.putExtra("topicType", DynamicType.union_me.getValue());
			// Started through the target fragment, so request code 120 returns to that fragment's
			// onActivityResult.
			getTargetFragment().startActivityForResult(intent, 120);
			break;
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.union_me_fragment, null);
		com.lidroid.xutils.ViewUtils.inject(this, rootView);
		initViews();
		return rootView;
	}

	/**
	 * Each show or hide checks the union state again, which may switch back to the union tab.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		refreshUnionState();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Adapter positions run 2 ahead of topics; for example, position 2 maps to topics[0].
		selectedPosition = position - 2;
		UnionTopicInfo topic = topics.get(position - 2);
		// Copies the list entry into a TopicDetailInfo for TopicDetailActivity; request code 100
		// returns to the target fragment.
		TopicDetailInfo detail = new TopicDetailInfo();
		detail.setUserIcon(topic.getHeaderimg());
		detail.setUserId(topic.getCustomerNo());
		detail.setUserName(topic.getNickname());
		detail.setCreateTime(topic.getDate());
		detail.setReplyCount(topic.getReplyCount());
		detail.setPraiseCount(topic.getPraiseCount());
		detail.setTopicId(topic.getTopicId());
		detail.setTopicType(DynamicType.union_me.getValue());
		detail.setQuoteType(topic.getQuoteType());
		detail.setQuoteContent(topic.getQuoteContent());
		detail.setTopicContent(topic.getContent());
		detail.setIsPulltop(topic.getIsTop());
		detail.setIsPraise(topic.getIsPraise());
		detail.setIsReply(topic.getIsReply());
		Intent intent = new Intent();
		intent.setClass(activity, TopicDetailActivity.class);
		intent.putExtra("topic", detail);
		getTargetFragment().startActivityForResult(intent, 100);
	}

	@Override
	public void onResponse(String id, String error, String content) {
		super.onResponse(id, error, content);
		// Union detail: on success it binds the header and, on the first load or when needRefresh
		// is set, restarts topics from page 1; otherwise it shows the server's error message as a
		// toast.
		if (id.equals(Settings.mUnionDetailInfoCode)) {
			if (JacksonUtils.judgeErrorToObj(activity, error, content, true)) {
				UnionDetaiEntity data = JSON.parseObject(content,
						UnionDetaiEntity.class);
				if (data.getErrorCode().equals(Settings.onResponseSuccess)) {
					unionInfo = data.getUnionsInfos();
					bindUnionInfo();
					if (firstLoad || needRefresh) {
						pageIndex = 1;
						loadTopicList();
					}
				} else {
					((BaseActivity) activity).showToast(data.getErrorMessage());
				}
			}
		} else if (id.equals(Settings.mPersonUnionTopicListCode)) {
			// First or forced load: the loading view is cleared, the list is replaced when
			// needRefresh is set and appended to otherwise, and both flags reset. On error the
			// empty view offers a retry.
			if (firstLoad || needRefresh) {
				if (JacksonUtils.judgeErrorToObj(activity, error, content, true)) {
					ViewUtils.setEmptyViewState(activity, LoadState.loaded,
							loadingView, null);
					UnionTopicEntity vo = JSON.parseObject(content,
							UnionTopicEntity.class);
					if (needRefresh) {
						topics.clear();
					}
					topics.addAll(vo.getMyUnionTopics());
					adapter.notifyDataSetChanged();
					firstLoad = false;
					needRefresh = false;
				} else {
					ViewUtils.setEmptyViewState(activity, LoadState.loadFailed,
							loadingView, new UnionMeRetryListener(this));
				}
			} else {
				// Pull-to-refresh result, applied only while the list is refreshing: a header pull
				// replaces the topics, and a footer pull appends the next page.
				if (JacksonUtils.judgeErrorToObj(activity, error, content, true)) {
					if (topicListView.isRefreshing()) {
						topicListView.onRefreshComplete();
						if (topicListView.isHeaderShown()) {
							topics.clear();
						}
						topics.addAll(JSON.parseObject(content, UnionTopicEntity.class)
								.getMyUnionTopics());
						adapter.notifyDataSetChanged();
					}
				} else if (topicListView.isRefreshing()) {
					// A failed footer pull rolls pageIndex back; for example, a failed page 3
					// returns it to 2, so the next pull asks for page 3 again.
					if (!topicListView.isHeaderShown()) {
						pageIndex--;
					}
					topicListView.onRefreshComplete();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when the union state check passes, unionInfo is set (a detail response has
		// already succeeded), and both this fragment and the target fragment are visible.
		if (refreshUnionState() && unionInfo != null
				&& getTargetFragment().isVisible() && isVisible()) {
			loadUnionDetail();
		}
	}
}

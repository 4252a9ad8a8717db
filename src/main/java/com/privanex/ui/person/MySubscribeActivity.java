/*
 * Shows the user's subscriptions as a paged pull-to-refresh list that holds either advisor topics
 * or funds, depending on subscribeType. loadContent sends a request for the current type and
 * pageIndex. onResponse parses the reply into topicList: it builds the adapter on the first
 * non-empty success, and after that replaces the list for page 1 or appends for later pages.
 * Tapping a row opens either the fund detail page or a topic page for a result, and
 * onActivityResult writes the returned counts back into the row recorded in selectedPosition. The
 * pull, filter and retry handlers are separate classes that each receive this activity instance.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.MySubscribeAdapter;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.HotTopicEntity;
import com.privanex.entity.HotTopicInfo;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.entity.TopicProductBriefInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.talent.FansGroupTopicActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class MySubscribeActivity extends BaseActivity implements OnItemClickListener {
	
	@ViewInject(R.id.lv_content)
	PullToRefreshListView listView;
	@ViewInject(R.id.btn_list_categoty)
	Button categoryButton;
	private List<HotTopicInfo> topicList;
	private MySubscribeAdapter adapter;
	/**
	 * Zero-based index into topicList of the last tapped row. It is written in onItemClick and
	 * read in onActivityResult, so a returning topic page updates that same row.
	 */
	private int selectedPosition;
	
	private View emptyView;
	/**
	 * Sent with every request; onResponse treats 1 as "replace the list" and any larger value as
	 * "append", and steps it back by one when a later page fails.
	 */
	int pageIndex = 1; // 首次是加载第一页
	/**
	 * Attached to the empty view only when the first successful load returns zero rows.
	 */
	private ChoiceCallback emptyRetryListener = new MySubscribeReloadListener(MySubscribeActivity.this);
	/**
	 * Also chooses the topicType code in loadContent and the tap behaviour in onItemClick.
	 */
	int subscribeType = 0; // 订阅类型：0 投顾话题，其他为基金
	/**
	 * onCreate indexes this array with subscribeType, so only 0 and 1 can reach that line without
	 * an ArrayIndexOutOfBoundsException.
	 */
	final String[] tabTitles={"",""};

	/**
	 * Builds the request for the current type and page; the reply arrives asynchronously in
	 * onResponse under mMySubscribeContentCode, and showProgress is passed straight to
	 * SendPackage.
	 */
	final void loadContent(boolean showProgress){
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		// Type 0 maps to "04" and every other value maps to "03".
		params.put("topicType", subscribeType == 0 ? "04" : "03");
		params.put("pageIndex", pageIndex);
		// Fixed page size; with pageIndex this decides which 15-row slice the server returns.
		params.put("pageSize", 15);
		params.put("cacheLevel", "1");
		PackageManager.getInstance().SendPackage(mContext, showProgress, MySubscribeActivity.this, Settings.mMySubscribeContentCode, params);
	}
	
	/**
	 * 得到下拉列表选择的类型：投顾话题还是基金
	 */
	public int getSubscribeType(){
		return subscribeType;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without an Intent leave the list untouched.
		if(resultCode==RESULT_OK&&data!=null){
			int topicPraiseCount = data.getIntExtra("praiseCount", 0);
	        int topicReplyCount = data.getIntExtra("reviewCount", 0);
	        int IsPraise=data.getIntExtra("isPraise", 0);
			int Isreply=data.getIntExtra("isReply", 0);
	        // The row object is changed in place, so the adapter only needs notifyDataSetChanged
	        // and no new list.
	        if (TTObject.isListUseful(topicList,selectedPosition)&&topicList.get(selectedPosition)!=null) {
                topicList.get(selectedPosition).setTopicPraiseCount(topicPraiseCount);
                topicList.get(selectedPosition).setTopicReplyCount(topicReplyCount);
                // The returned isPraise/isReply flags go through setPraiseCount/setReplyCount,
                // matching onItemClick, which sends getPraiseCount as isPraise and getReplyCount
                // as isReply.
                topicList.get(selectedPosition).setPraiseCount(IsPraise);
                topicList.get(selectedPosition).setReplyCount(Isreply);
                adapter.notifyDataSetChanged();
            }
		}
	}
	
	@Override
	@OnClick({R.id.title_left_ibtn,R.id.btn_list_categoty,R.id.title_right_ibtn})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn: // 回退按钮
			finish();
			break;
		case R.id.title_right_ibtn: // 设置
			startActivity(new Intent(mContext, SubscribeManageActivity.class));
			break;
		case R.id.btn_list_categoty:
			// Shows tabTitles in a popup anchored under categoryButton; a choice is handled by
			// MySubscribeFilterSelectListener and a dismiss by MySubscribeEmptyClickListener.
			DialogHelper.showHomeTopPopupWithDismiss(MySubscribeActivity.this, new int[]{}, tabTitles, categoryButton, Gravity.CENTER, -1, false,new MySubscribeFilterSelectListener(this),new MySubscribeEmptyClickListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_subscribe_activity);
		mTitleMiddleTv.setText("");
		mTitleRightIbtn.setImageResource(R.drawable.ic_settings);
		
		// The empty view is inserted as child 2 of the list's parent and starts in the loading
		// state until the first response arrives.
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup)listView.getParent()).addView(emptyView, 2, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn,emptyView, null);
		listView.setOnItemClickListener(this);
		
		// A long press on a row copies the text of its tv_fund_comment view.
		ViewUtils.setLongPushToCopy(mContext,(ListView) listView.getRefreshableView(),R.id.tv_fund_comment);
		((ListView)listView.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setMode(PullMode.BOTH); // 两边都可以进行下拉刷新
		listView.setOnRefreshListener(mContext, new MySubscribePullListener(MySubscribeActivity.this));
		
		categoryButton.setText(tabTitles[subscribeType]);
		// The first request runs without a progress dialog; the empty view's loading state shows
		// progress instead.
		loadContent(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// listView positions are one higher than topicList indices, so position 1 maps to
		// topicList[0].
		int realPosition = position-1;
		selectedPosition = realPosition;
		HotTopicInfo mHotTopicInfo = topicList.get(position-1);
        // For funds, quoteContent holds JSON for a TopicProductBriefInfo; if it is empty, the tap
        // does nothing.
        if (subscribeType != 0) { // 基金类型直接跳到基金详情界面
			if (!TextUtils.isEmpty(mHotTopicInfo.getQuoteContent())) {
				TopicProductBriefInfo detailInfo = JSON.parseObject(mHotTopicInfo.getQuoteContent(), TopicProductBriefInfo.class);
		        AppUtils.startActivityToProductDetail(mContext, detailInfo.getFundName(),
		                detailInfo.getFundCode(), detailInfo.getFundTypeKey());
			}
		} else {
			// For topics, the row is copied into a TopicDetailInfo and passed as the "topic"
			// extra.
			TopicDetailInfo detailInfo = new TopicDetailInfo();
			detailInfo.setUserName(mHotTopicInfo.getNickname());
			detailInfo.setCreateTime(mHotTopicInfo.getTopicCreateTime());
			detailInfo.setUserIcon(mHotTopicInfo.getIcon());
			detailInfo.setTopicType(mHotTopicInfo.getTopicType());
			detailInfo.setTopicId(mHotTopicInfo.getTopicId());
			detailInfo.setIsPraise(mHotTopicInfo.getPraiseCount());
			// isTop must be an integer string here, or Integer.valueOf throws
			// NumberFormatException.
			detailInfo.setIsPulltop(Integer.valueOf(mHotTopicInfo.getIsTop()));
			detailInfo.setIsReply(mHotTopicInfo.getReplyCount());
			detailInfo.setPraiseCount(mHotTopicInfo.getTopicPraiseCount());
			detailInfo.setReplyCount(mHotTopicInfo.getTopicReplyCount());
			detailInfo.setQuoteContent(mHotTopicInfo.getQuoteContent());
			detailInfo.setQuoteType(mHotTopicInfo.getQuoteType());
			detailInfo.setQuoteId(mHotTopicInfo.getQuoteId());
			detailInfo.setUserId(mHotTopicInfo.getCustomerNo());
			detailInfo.setTopicContent(mHotTopicInfo.getTopicContent());
			detailInfo.setUnionPos(mHotTopicInfo.getUnionPos());
			detailInfo.setUnionName(mHotTopicInfo.getFansGroupName());
			detailInfo.setUnionId(mHotTopicInfo.getUnionId());
			Intent topicIntent = new Intent(mContext,
					FansGroupTopicActivity.class);
			topicIntent.putExtra("topic", detailInfo);
			// Request code 1 is not checked in onActivityResult; any RESULT_OK with data updates
			// the row at selectedPosition.
			startActivityForResult(topicIntent, 1);
		}
	}

	@Override
	public void onResponse(String bkey, String errorNo, String errorMessage) {
		super.onResponse(bkey, errorNo, errorMessage);
		// Replies for other request keys are left to the base class.
		if(bkey.equals(Settings.mMySubscribeContentCode)){
			if(JacksonUtils.judgeErrorToObj(mContext,errorNo, errorMessage,false)){
				// On success, errorMessage carries the JSON body, not an error text.
				HotTopicEntity entity = JSON.parseObject(errorMessage, HotTopicEntity.class);
				// adapter stays null while nothing has been shown. An empty first reply leaves it
				// null, so a later retry comes through this branch again.
				if (adapter == null) { // 如果适配器是 null，需要重新新建立适配器
					if (entity.getList().size() == 0) { // 没有数据
						ViewUtils.setEmptyViewState(mContext, LoadState.emptyData,emptyView, emptyRetryListener);
					} else {
						ViewUtils.setEmptyViewState(mContext,LoadState.loaded,emptyView, null);
						// The adapter is built on this same list object, so the clear and addAll
						// calls below change what it shows.
						topicList = entity.getList();
						adapter = new MySubscribeAdapter(mContext,topicList );
						adapter.refresh();
						listView.setAdapter(adapter);
					}
				} else { // 刷新或加载更多
					// Refresh or load-more branch: page 1 replaces the rows, and later pages
					// append; for example, page 2 with 15 rows grows 15 rows to 30.
					listView.onRefreshComplete();
					if (pageIndex == 1) { // 如果是第一页，之前的数据需要清理
						topicList.clear();
					} 
					topicList.addAll(entity.getList());
					adapter.refresh();
					adapter.notifyDataSetChanged();
				}
			}else{
				// On failure, an empty screen shows the failed state with a retry. A failed later
				// page rolls pageIndex back, for example from 3 to 2, so the next pull asks for
				// the same page again.
				listView.onRefreshComplete();
				if(adapter==null){
					ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed,emptyView,new MySubscribeRetryListener(MySubscribeActivity.this));
				}else if(pageIndex > 1){
					pageIndex--;
				}
			}
			
		}
	}
	
}

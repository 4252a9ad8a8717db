/*
 * Shows the comment count and up to five hot reviews for one comment id. The id comes from the
 * arguments, both requests are sent at view creation, and the responses arrive in onResponse,
 * which tells them apart by method code. Tapping a review opens its topic screen with request code
 * 2. The result from that screen updates the tapped review's counts and can delete it or move it
 * to the top. setProductDetail supplies the fund name and code for the all-reviews button.
 */
package com.privanex.ui.commodity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.ReviewListAdapter;
import com.privanex.common.constant.DynamicType;
import com.privanex.entity.FundHotUserReviewInfoListEntity;
import com.privanex.entity.ProductCommentCount;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.entity.ReviewInfo;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.ui.BaseFragment;
import com.privanex.ui.product.UserReviewActivity;
import com.privanex.ui.talent.FansGroupTopicActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.nonegridlistview.NoneListView;

import java.util.HashMap;
import java.util.List;

/**
 * 栏目名称:产品详情热评 Fragment
 */
@SuppressLint("ValidFragment")
public class ProductHotReviewFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	/** 热评列表 */
	@ViewInject(R.id.hot_user_review_lv)
	private NoneListView hotReviewList;

	/** 无热评提示信息 */
	@ViewInject(R.id.this_fund_have_not_hot_review_tv)
	private TextView emptyReviewTv;

	/** 热评标题 */
	@ViewInject(R.id.fund_hot_review_index_tv)
	private TextView reviewIndexTv;

	/** 产品评论总数 描述 */
	@ViewInject(R.id.product_detail_user_review_num_tv)
	private TextView reviewNumTv;

	/** 产品详情信息 */
	private ProductDetailInfo mProductDetailInfo;

	/** 评论数量 */
	private int reviewCount;

	/** 热评列表数据 */
	private List<ReviewInfo> mReviewInfos;

	/** 评论适配器 */
	private ReviewListAdapter mReviewListAdapter;

	/** 当前选中的评论条目 */
	private int mSelectItemPosition;

	/** 评论ID */
	private String mCommentId;

	/**
	 * Used when the system recreates the fragment: mCommentId is then read back from the arguments.
	 */
	public ProductHotReviewFragment() {
	}

	/**
	 * The id is also stored in the arguments, so onCreateView can read it back after the fragment
	 * is recreated.
	 */
	public ProductHotReviewFragment(String commentId) {
		this.mCommentId = commentId;
		Bundle arguments = new Bundle();
		arguments.putString("commentId", commentId);
		setArguments(arguments);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// This replaces any detail already set with an empty one, so setProductDetail must be
		// called after the view is created for its name and code to reach the all-reviews screen.
		mProductDetailInfo = new ProductDetailInfo();

		ViewUtils.setLongPushToCopy(activity, hotReviewList,
				R.id.union_talk_item_review_tv);
		hotReviewList.setOnItemClickListener(this);

		// 请求评论条数
		requestCommentCount();
		// 请求热评数据
		requestHotReviews();
	}

	/**
	 * 请求产品评论条数 网络请求
	 */
	private void requestCommentCount() {
		// Both requests pass this fragment as the receiver; onResponse matches the count reply by
		// mProductCommentCountCode.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		map.put("commentId", mCommentId); // 评论ID
		PackageManager.getInstance().SendPackage(activity, false, this,
				Settings.mProductCommentCountCode, map);
	}

	/**
	 * 请求产品点评热评列表
	 */
	private void requestHotReviews() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		// A guest with no user info sends an empty customer number.
		map.put("customerNo", application.getUserInfo() == null ? "" : application.getUserInfo()
				.getUserID()); // 用户ID
		map.put("targetType", DynamicType.product_commment.getValue()); // 目标类型
		map.put("targetId", mCommentId); // 评论ID
		// This asks for the first page, limited to five rows.
		map.put("startPage", 1); // 起始页
		map.put("pageRows", 5); // 查询条数
		map.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(activity, false, this,
				Settings.mFundHotUserReviewCode, map);
	}

	/**
	 * 从话题详情页返回后更新列表
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onUserReviewResult(int requestCode, int resultCode, Intent data) {
		// 是否删除
		boolean isDelete = data.getBooleanExtra("isDelete", false);
		// 是否置顶
		int isFlush = data.getIntExtra("pullup", 0);

		// 点赞次数
		ReviewInfo info = mReviewInfos.get(mSelectItemPosition);
		// The extras overwrite the praise and reply fields of the item tapped in onItemClick, and
		// any missing extra becomes 0. data must not be null.
		info.setPraiseCount(data.getIntExtra("praiseCount", 0));
		// 是否点赞
		info.setIsPraise(data.getIntExtra("isPraise", 0));
		// 点评次数
		info.setReplayCount(data.getIntExtra("reviewCount", 0));
		// 是否回复
		info.setIsReply(data.getIntExtra("isReply", 0));

		// Delete takes precedence over pull-to-top. Pull-to-top removes the item and reinserts it
		// at index 0: for example, item 3 moves to 0 and items 0 to 2 shift down by one.
		if (isDelete) {
			// 执行删除动作
			mReviewInfos.remove(mSelectItemPosition);
		} else if (isFlush == 1) {
			// 执行置顶
			mReviewInfos.remove(mSelectItemPosition);
			mReviewInfos.add(0, info);
		}

		mReviewListAdapter.notifyDataSetChanged();
	}

	public void setProductDetail(ProductDetailInfo productDetailInfo) {
		mProductDetailInfo = productDetailInfo;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first. After that, only results for request code 2, which is the topic screen
		// opened in onItemClick, update the list; resultCode is not checked.
		super.onActivityResult(requestCode, resultCode, data);
		// 评论页面回调 刷新列表
		if (2 == requestCode) {
			onUserReviewResult(requestCode, resultCode, data);
		}
	}

	@OnClick({ R.id.product_detail_user_review_all_btn })
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.product_detail_user_review_all_btn: // 查看全部评论
			Intent intent = new Intent(activity, UserReviewActivity.class);
			intent.putExtra("count", reviewCount);
			// These come from mProductDetailInfo, which holds empty defaults unless
			// setProductDetail was called after initData.
			intent.putExtra("fundName", mProductDetailInfo.getFundName());
			intent.putExtra("fundCode", mProductDetailInfo.getFundCode());
			startActivity(intent);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 初始化界面
		rootView = inflater.inflate(R.layout.product_detail_user_review_fragment,
				null);
		com.lidroid.xutils.ViewUtils.inject(this, rootView);
		// getArguments must be non-null. A fragment built with the no-arg constructor needs a
		// "commentId" argument set by its creator.
		mCommentId = getArguments().getString("commentId");
		// 初始化业务逻辑
		initData();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used directly as the list index and kept for onUserReviewResult.
		mSelectItemPosition = position;
		ReviewInfo reviewInfo = mReviewInfos.get(mSelectItemPosition);
		// The topic is built from the review. Pull-to-top and reply are fixed at 0, and the quote
		// fields are empty.
		TopicDetailInfo info = new TopicDetailInfo();
		info.setUserIcon(reviewInfo.getHeaderImg());
		info.setUserId(reviewInfo.getCustomerNo());
		info.setUserName(reviewInfo.getCustomerName());
		info.setCreateTime(reviewInfo.getCreateTime());
		info.setReplyCount(reviewInfo.getReplayCount());
		info.setPraiseCount(reviewInfo.getPraiseCount());
		info.setTopicId(reviewInfo.getCommentId());
		// 基金评论的话题类型
		info.setTopicType(DynamicType.product_commment
				.getValue());
		info.setQuoteType("");
		info.setQuoteContent("");
		info.setTopicContent(reviewInfo.getContent()); // 评论内容
		info.setIsPulltop(0);
		info.setIsPraise(reviewInfo.getIsPraise());
		info.setIsReply(0);
		info.setUnionPos(reviewInfo.getUnionPos());
		info.setUnionId(reviewInfo.getUnionId());
		info.setUnionName(reviewInfo.getUnionName());
		Intent intent = new Intent();
		intent.setClass(activity, FansGroupTopicActivity.class);
		intent.putExtra("topic", info);
		// Request code 2 routes the result back through onActivityResult to onUserReviewResult.
		startActivityForResult(intent, 2);
	}

	@Override
	public void onResponse(String methodCode, String errorCode,
			String messageBody) {
		super.onResponse(methodCode, errorCode, messageBody);
		// Each reply is handled only when judgeErrorToObj accepts the error code and body.
		if (methodCode.equals(Settings.mProductCommentCountCode)) {
			// 请求产品评论数量
			if (JacksonUtils.judgeErrorToObj(activity, errorCode, messageBody,
					true)) {
				ProductCommentCount info = JSON.parseObject(messageBody,
						ProductCommentCount.class);
				// The total is kept so the all-reviews button can pass it as "count".
				reviewCount = info.getCommentCount(); // 评论总数
				reviewNumTv.setText(String.valueOf(info.getCommentCount()));
			}

		} else if (methodCode.equals(Settings.mFundHotUserReviewCode)) {
			// 请求热评列表
			if (JacksonUtils.judgeErrorToObj(activity, errorCode, messageBody,
					true)) {
				FundHotUserReviewInfoListEntity entity = JSON.parseObject(
						messageBody, FundHotUserReviewInfoListEntity.class);
				// Each reply replaces the list. A null or empty list hides the title and the list
				// and shows the empty hint.
				mReviewInfos = entity.getHotCommentData(); // 获取评论
				if (mReviewInfos == null || mReviewInfos.size() == 0) {
					// 没有评论数据
					reviewIndexTv.setVisibility(View.GONE);
					emptyReviewTv.setVisibility(View.VISIBLE);
					hotReviewList.setVisibility(View.GONE);
				} else {
					reviewIndexTv.setVisibility(View.VISIBLE);
					emptyReviewTv.setVisibility(View.GONE);
					hotReviewList.setVisibility(View.VISIBLE);

					// Each customer name is overwritten with the nickname before the adapter is
					// built, so the rows show nicknames.
					for (ReviewInfo info : mReviewInfos) {
						info.setCustomerName(info.getNickName());
					}
					// A new adapter is created for every successful reply.
					mReviewListAdapter = new ReviewListAdapter(activity,
							mReviewInfos);
					hotReviewList.setAdapter(mReviewListAdapter);
				}
			}
		}
	}
}

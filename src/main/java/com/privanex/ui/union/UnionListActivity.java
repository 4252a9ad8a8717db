/*
 * Shows a paged list of unions with a pull-to-refresh list, a title popup for choosing the list
 * type and two sort headers. Every list load goes through requestUnionList, which sends the shared
 * sortType, sortOrder, pageIndex and pageRows fields. onResponse creates the adapter on the first
 * non-empty reply; after that it clears the rows when pageIndex is 1 and appends the new page. The
 * create button first asks the server for permission and sends the reply code to the create screen
 * or to a dialog. Tapping a row opens UnionDetailActivity for that union.
 */
package com.privanex.ui.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.UnionListAdapter;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.ResponseBody;
import com.privanex.entity.SortBy;
import com.privanex.entity.UnionListEntity;
import com.privanex.network.ErrorMessages;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;

/**
 * 
 * 1.class description：公会列表
 * 
 */
public class UnionListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	@ViewInject(R.id.union_list_title_middle_btn)
	Button titleMiddleBtn;
	@ViewInject(R.id.union_list_title_left_ibtn)
	private ImageButton titleLeftBtn;
	@ViewInject(R.id.union_list_net_value_indicator_iv)
	ImageView netValueIndicatorIv;
	@ViewInject(R.id.union_list_create_time_indicator_iv)
	ImageView createTimeIndicatorIv;
	@ViewInject(R.id.union_list_lv)
	private PullToRefreshListView listView;
	@ViewInject(R.id.union_list_net_value_rl)
	View netValueRl;
	@ViewInject(R.id.union_list_create_time_rl)
	View createTimeRl;

	/**
	 * Index of the chosen list type, passed to the title popup as its selected item.
	 */
	int selectedIndex;
	String[] sortItems;

	private UnionListAdapter unionAdapter;

	private View emptyView;

	/**
	 * Holds the rows behind the adapter; later pages are added to this same list object.
	 */
	private UnionListEntity listEntity;// 公会列表数据实体类
	/**
	 * Sent as sortType and starts as the all-unions tab code.
	 */
	String sortType = UnionListTabType.AllUNION.code;
	/**
	 * Shared by both sort headers, so toggling one also flips the order the other would use.
	 */
	int sortOrder = SortBy.ORDER_DESCENDING.getOrderId();
	/**
	 * Fixed page size of 15 rows per request.
	 */
	private int pageRows = 15;
	/**
	 * One-based page number; reset to 1 on each sort change, which makes onResponse replace the
	 * rows instead of appending.
	 */
	int pageIndex = 1;

	/**
	 * 
	 * 1.function description：初始化视图
	 *
	 */
	private void initView() {
		sortItems = getResources().getStringArray(R.array.UnionListStringArray);
		titleMiddleBtn.setText(sortItems[0]);

		// The empty view is inserted at index 1 of the list's parent with full-size layout params
		// and shows the loading state until the first reply.
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup) listView.getParent()).addView(emptyView, 1,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView,
				null);
		listView.setEmptyView(emptyView);

		((ListView) listView.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);

		// The refresh listener is built on this activity so it can drive further loads through
		// requestUnionList.
		listView.setOnRefreshListener(new UnionListLoadMoreListener(this));
		listView.setOnItemClickListener(this);
		// 数据默认的排序方式
		createTimeRl.setEnabled(false);

		// The first load passes false for isProgress.
		requestUnionList(false);
	}

	/**
	 * 
	 * 1.function description：请求数据
	 *
	 */
	final void requestUnionList(boolean isProgress) {
		// isProgress is passed straight to SendPackage, and the reply arrives in onResponse under
		// mUnionListCode. For example, the defaults send the AllUNION code, 15 rows, start page 1
		// and the descending order id.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("sortType", sortType);
		params.put("pageRows", pageRows);
		params.put("startPage", pageIndex);
		params.put("sortBy", sortOrder);
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, isProgress, this,
				Settings.mUnionListCode, params);
	}

	/**
	 * 
	 * 1.function description：请求创建公会权限
	 * 
	 */
	private void requestCreateUnionPower() {
		// accountType is the literal "android" here, while the create request in
		// UnionMottoActivity sends an AccountType value.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userID", mApplication.getUserInfo().getUserID());
		params.put("accountType", "android");
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, true, this,
				Settings.mCreateUnionPowerCode, params);
	}

	@Override
	@OnClick({ R.id.union_list_title_left_ibtn, R.id.union_list_title_right_btn,
			R.id.union_list_title_middle_btn, R.id.union_list_net_value_rl,
			R.id.union_list_create_time_rl })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 关闭页面
		case R.id.union_list_title_left_ibtn:
			finish();
			break;
		// 创建公会
		case R.id.union_list_title_right_btn:

			// The permission request is sent only when checkLoginState returns true.
			if (AppUtils.checkLoginState(this, 0)) {
				// 创建公会,需要首先申请创建公会权限；
				requestCreateUnionPower();
			}
			break;
		// 切换数据展示种类
		case R.id.union_list_title_middle_btn:
			// The popup is anchored to the left title button, and UnionListTabClickListener
			// handles the chosen item.
			DialogHelper.showHomeTopPopup(this, null, sortItems, titleLeftBtn,
					Gravity.CENTER, selectedIndex,
					new UnionListTabClickListener(this));
			break;
		// 以净值进行排序
		case R.id.union_list_net_value_rl:
			// For example, from descending, a tap switches to ascending, plays the up animation
			// and reloads page 1 with a progress indicator; the next tap switches back to
			// descending.
			pageIndex = 1;
			if (sortOrder == SortBy.ORDER_DESCENDING.getOrderId()) {
				sortOrder = SortBy.ORDER_ASCENDING.getOrderId();
				netValueIndicatorIv.startAnimation(AnimationUtils.loadAnimation(
						mContext, R.anim.indicator_to_up_anim));
			} else {
				sortOrder = SortBy.ORDER_DESCENDING.getOrderId();
				netValueIndicatorIv.startAnimation(AnimationUtils
						.loadAnimation(mContext, R.anim.indicator_to_down_anim));
			}
			requestUnionList(true);
			break;
		// 以创建时间进行排序
		case R.id.union_list_create_time_rl:
			// Uses the same sortOrder toggle as the net-value header and leaves sortType
			// unchanged.
			if (sortOrder == SortBy.ORDER_DESCENDING.getOrderId()) {
				sortOrder = SortBy.ORDER_ASCENDING.getOrderId();
				createTimeIndicatorIv.startAnimation(AnimationUtils
						.loadAnimation(mContext, R.anim.indicator_to_up_anim));
			} else {
				sortOrder = SortBy.ORDER_DESCENDING.getOrderId();
				createTimeIndicatorIv.startAnimation(AnimationUtils
						.loadAnimation(mContext, R.anim.indicator_to_down_anim));
			}
			pageIndex = 1;
			requestUnionList(true);
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.privanex.ui.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.union_list_activity);
		initView();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
	 * .AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Subtracts one from position before indexing the loaded rows, so list position 1 opens
		// the first union; listEntity must already hold data.
		Intent i = new Intent(mContext, UnionDetailActivity.class);
		i.putExtra("unionId", listEntity.getLstUnionsListData().get(position-1).getUnionId());
		startActivity(i);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.privanex.ui.BaseActivity#onResponse(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void onResponse(String type, String statusCode, String responseContent) {
		super.onResponse(type, statusCode, responseContent);
		if (type.equals(Settings.mUnionListCode)) {
			// The refresh state is closed for every list reply, whether or not it succeeds.
			if (listView.isRefreshing()) {
				listView.onRefreshComplete();
			}
			if (JacksonUtils.judgeErrorToObj(mContext, statusCode, responseContent,true)) {
				UnionListEntity unionListEntity = JSON.parseObject(responseContent, UnionListEntity.class);
				// A null adapter means no non-empty page has been shown yet. An empty first reply
				// only switches the empty view to emptyData with a retry listener and leaves the
				// adapter null, so the next reply comes back to this branch.
				if (unionAdapter == null) {
					listEntity = unionListEntity;
					if (listEntity.getLstUnionsListData() != null
							&& listEntity.getLstUnionsListData().size() != 0) {
						unionAdapter = new UnionListAdapter(mContext, mApplication, listEntity.getLstUnionsListData());
						listView.setAdapter(unionAdapter);
					} else {
						ViewUtils.setEmptyViewState(mContext,
								LoadState.emptyData, emptyView,
								new UnionListRetryListener(this));
						
					}
				} else {
					// Once the adapter exists, pageIndex 1 means a reload and the old rows are
					// cleared before the new page is added; other pages are appended.
					if (pageIndex == 1)
						listEntity.getLstUnionsListData().clear();
					if (unionListEntity.getLstUnionsListData() != null)
						listEntity.getLstUnionsListData().addAll(unionListEntity.getLstUnionsListData());
					unionAdapter.notifyDataSetChanged();
				}
			} else {
				// A reply that fails judgeErrorToObj shows the loadFailed state with a reload
				// listener.
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed,
						emptyView, new UnionListReloadListener(this));
			}
		} else if(type.equals(Settings.mCreateUnionPowerCode)){
			// The body is parsed before the status check because the non-200 dialog shows its
			// error message.
			ResponseBody body = JSON.parseObject(responseContent,ResponseBody.class);
			if (Integer.valueOf(statusCode) != ErrorMessages.HTTP_OK) {
				// HTTP非200均弹窗显示提示语句
				DialogHelper.showPromptDialog(mContext, (String) null,
						body.getErrorMessage(), (String) null, (String) null, (ChoiceCallback) null);
			} else {
				// Integer.valueOf parses the error code as a number for the PORT_SECONDARY check,
				// while the later branches compare it as a string.
				if (Integer.valueOf(body.getErrorCode()) == ErrorMessages.PORT_SECONDARY) {
					// HTTP 200，错误码为PORT_SECONDARY时弹出系统提示,强制选择重新登录；
					DialogHelper.showPromptDialogIfNotShowing(
						mContext,
						mContext.getString(R.string.System_Hint),
						body.getErrorMessage(), null, null,
						new UnionListLoginClickListener(this));
				} else if (Settings.onResponseSuccess.equals(body.getErrorCode())) {
					// HTTP 200，请求成功时跳转到创建公会页面；
					Intent intent = new Intent(mContext,UnionNameActivity.class);
					startActivity(intent);
					
				} else if ("0107".equals(body.getErrorCode())) {
					// HTTP 200，errorcode为0107,提示充值
					DialogHelper.showServicePhoneDialog(mContext,
						getString(R.string.create_union_conditions), body.getErrorMessage(),
						getString(R.string.create_later),
						getString(R.string.recharge_immediately),new UnionListRechargeClickListener(this));
				
				} else if ("0106".equals(body.getErrorCode())) {
					// HTTP 200，errorcode为0106，提示进行实名认证
					DialogHelper.showServicePhoneDialog(mContext,
							getString(R.string.create_union_conditions), body.getErrorMessage(),
							getString(R.string.create_later),
							getString(R.string.real_name_authentication),new UnionListNameAuthClickListener(this));
				} else {
					showToast(body.getErrorMessage());
				}
			}
		}
	}
	

}

/*
 * Lists the members of the union named by the "unionId" extra, loaded in pages of 15 with loading
 * from the list end. A leader viewing their own union gets an enabled title button that opens a
 * dialog of conditions. conditionIndex 0 loads the member list and 1 loads the approval list, and
 * reloadList restarts from page 1. memberAdapter also marks the first load: while it is null, a
 * response either sets the empty view state or builds the adapter over the returned list. Once it
 * exists, later responses add rows to members. Tapping a row opens the person page for that
 * member.
 */
package com.privanex.ui.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.MemberListAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.DialogUtils;
import com.privanex.common.enums.EmptyViewState;
import com.privanex.common.enums.PageSource;
import com.privanex.entity.MemberListEntity;
import com.privanex.entity.MemberListInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.person.PersonPageActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * 联盟成员列表
 */
public class MemberListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@ViewInject(R.id.member_list_lv)
	private PullToRefreshListView memberListView;
	@ViewInject(R.id.title_middle_btn)
	private Button titleButton;
	@ViewInject(R.id.member_list_left_ibtn)
	private ImageButton backButton;
	private View emptyView;
	/**
	 * Loaded only for a leader of this same union; the title button is enabled only in that case,
	 * and reloadList and the dialog index into this array.
	 */
	private String[] conditions;
	private MemberListAdapter memberAdapter;
	/**
	 * Taken directly from the first non-empty response and handed to the adapter, so later pages
	 * are added to this same list.
	 */
	private List<MemberListInfo> members;
	private String unionId;
	private boolean isLeader = false;
	/**
	 * conditionIndex picks which request reloadList sends (0 members, 1 approvals); pageIndex is
	 * the page number sent with both requests.
	 */
	int conditionIndex = 0, pageIndex = 1;
	private int pageSize = 15;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_list_activity);
		initViews();
	}
	/**
	 * 请求数据初始化
	 */
	private void initViews() {
		// The extra must be present, since unionId.equals is called on it just below.
		unionId = getIntent().getStringExtra("unionId");
		// 是联盟盟主,并且查询的是本联盟人员
		if ("true".equals(app.getUserInfo().getIsLeader())
				&& unionId.equals(app.getUserInfo().getUnionID())) {
			// Set only when the user's leader flag is the string "true" and the requested union is
			// the user's own union.
			isLeader = true;
			conditions = getResources().getStringArray(
					R.array.memberListConditions);
		}
		updateTitleButton();
		// Inserted at index 2 of the list's parent so it shares that container with the list.
		emptyView = ViewUtils.getEmptyView(context);
		((ViewGroup)memberListView.getParent()).addView(emptyView,
				2, new LinearLayout.LayoutParams(-1, -1));
		ViewUtils.setEmptyViewState(context,
				EmptyViewState.loadingIn, emptyView, null);
		((ListView) memberListView.getRefreshableView())
				.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		// Only pulling from the end of the list is enabled, which is how further pages are
		// requested.
		memberListView.setMode(PullMode.PULL_FROM_END);
		memberListView.setOnItemClickListener(this);
		memberListView.a(context, new PullRefreshListener(this));
		requestMemberList(false);
	}
	// 请求成员列表信息
	private void requestMemberList(boolean isDialogShow) {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("instId", Settings.InstId);
		data.put("unionsID", unionId);
		data.put("pageIndex", pageIndex);
		data.put("pageSize", pageSize);
		data.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(context, isDialogShow, this,
				Settings.mUnionMemberListCode, data);
	}
	//	 请求待审批成员列表信息
	final void requestApproveList(boolean isDialogShow) {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("instId", Settings.InstId);
		data.put("unionsID", unionId);
		data.put("pageIndex", pageIndex);
		data.put("pageSize", pageSize);
		data.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(context, isDialogShow, this,
				Settings.mUnionMemberApproveListCode, data);
	}
	
	// 设置标题按钮状态
	private void updateTitleButton() {
		// Non-leaders get a disabled button with its drawables removed, so nothing suggests a
		// condition choice.
		titleButton.setEnabled(isLeader);
		if (!isLeader) {
			titleButton.setCompoundDrawables(null, null, null, null);
		}
	}
	// 切换列表条件并重新加载
	final void reloadList() {
		// Requires conditions to be loaded, which holds only for a leader of this union.
		titleButton.setText(conditions[conditionIndex]);
		pageIndex = 1;
		if (members != null)
			members.clear();
		if (memberAdapter != null)
			memberAdapter.notifyDataSetChanged();
		// Dropping the adapter sends the next response through the first-load branch, which builds
		// a new adapter with the current conditionIndex.
		memberAdapter = null;
		ViewUtils.setEmptyViewState(context, EmptyViewState.loadingIn,
				emptyView, null);
		switch (conditionIndex) {
		case 0:
			requestMemberList(false);
			break;
		case 1:
			requestApproveList(false);
		default:
			break;
		}
	}
	@Override
	@OnClick({ R.id.member_list_left_ibtn, R.id.title_middle_btn })
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.member_list_left_ibtn:
			finish();
			break;
		case R.id.title_middle_btn:
			// The dialog is anchored on the back button with the current condition preselected;
			// ConditionSelectListener handles the choice.
			DialogUtils.showSelectDialog(this, null, conditions, backButton, Gravity.CENTER, conditionIndex,
					new ConditionSelectListener(this));
			break;
		default:
			break;
		}
	}
	/**
	 * 列表项单击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, PersonPageActivity.class);
		intent.putExtra("source", PageSource.PERSON_PAGE.getValue());
		// The tapped position is one higher than the data index, so position 1 maps to
		// members.get(0).
		intent.putExtra("userID", members.get(position - 1).getCustomerNo());
		startActivity(intent);
	}
	
	@Override
	public void onResponse(String requestCode, String errorInfo, String datas) {
		super.onResponse(requestCode, errorInfo, datas);
		if (memberListView.g())
			memberListView.l();
		if (requestCode.equals(Settings.mUnionMemberListCode)) {
			if (JacksonUtils.judgeErrorToObj(context, errorInfo, datas, true)) {
				MemberListEntity listEntity = JSONObject.parseObject(datas,
						MemberListEntity.class);
				// 首次请求（含重新加载）。请求成功后，隐藏emptyView并展示列表
				if (memberAdapter == null) {
					// Set to loaded first and then overridden by emptyData when the response has
					// no rows.
					ViewUtils.setEmptyViewState(context,
							EmptyViewState.loaded, emptyView, null);
					// 首次请求后，若列表仍为空，则展示emptyView并提示刷新
					if (listEntity.getLstUnionsListData() == null
							|| listEntity.getLstUnionsListData().size() == 0) {
						ViewUtils.setEmptyViewState(context,
								EmptyViewState.emptyData, emptyView,
								new EmptyRetryListener(this));
					}
					// 首次请求成功。初始化列表
					else {
						// The adapter receives isLeader and conditionIndex along with the list, so
						// the rows match the request type.
						members = listEntity.getLstUnionsListData();
						// 初始化adapter
						memberAdapter = new MemberListAdapter(context,
								isLeader, conditionIndex,
								app, members);
						memberListView.setAdapter(memberAdapter);
					}
				}
				// 不是首次请求，仅仅添加列表数据
				else {
					// 若请求结果为空
					if (listEntity.getLstUnionsListData() == null
							|| listEntity.getLstUnionsListData().size() == 0) {
						// A later page with no rows only shows a toast and keeps the existing
						// rows.
						showToast(getString(R.string.toast_list_no_more_data));
						memberListView.l();
					}
					// 若请求结果不为空
					else {
						// Page 1 replaces the rows; any other page is added after them.
						if (pageIndex == 1)
							members.clear();
						members.addAll(listEntity.getLstUnionsListData());
						memberAdapter.notifyDataSetChanged();
					}
				}
			}
			// 请求失败
			// 若为首次请求，则展示loadFailed状态；若为再此请求，则不隐藏既有列表并提示网络错误
			else {
				// Once a list is shown, a failed request leaves it in place rather than switching
				// to the failed state.
				if (memberAdapter == null)
					ViewUtils.setEmptyViewState(context,
							EmptyViewState.loadFailed, emptyView,
							new LoadFailedRetryListener(this));
			}
		}
		// Handles approval list replies the same way as member list replies, with approval retry
		// listeners; an empty later page here shows no toast.
		if (requestCode.equals(Settings.mUnionMemberApproveListCode)) {
			if (JacksonUtils.judgeErrorToObj(context, errorInfo, datas, true)) {
				MemberListEntity listEntity = JSONObject.parseObject(datas,
						MemberListEntity.class);
				// 首次请求（含重新加载）。请求成功后，隐藏emptyView并展示列表
				if (memberAdapter == null) {
					ViewUtils.setEmptyViewState(context,
							EmptyViewState.loaded, emptyView, null);
					// 首次请求后，若列表仍为空，则展示emptyView并提示刷新
					if (listEntity.getLstUnionsListData() == null
							|| listEntity.getLstUnionsListData().size() == 0) {
						ViewUtils.setEmptyViewState(context,
								EmptyViewState.emptyData, emptyView,
								new ApproveEmptyRetryListener(this));
					}
					// 首次请求成功。初始化列表
					else {
						members = listEntity.getLstUnionsListData();
						// 初始化adapter
						memberAdapter = new MemberListAdapter(context,
								isLeader, conditionIndex,
								app, members);
						memberListView.setAdapter(memberAdapter);
					}
				}
				// 不是首次请求，仅仅添加列表数据
				else {
					// 若请求结果为空
					if (listEntity.getLstUnionsListData() == null
							|| listEntity.getLstUnionsListData().size() == 0) {
					}
					// 若请求结果不为空
					else {
						if (pageIndex == 1)
							members.clear();
						members.addAll(listEntity.getLstUnionsListData());
						memberAdapter.notifyDataSetChanged();
					}
				}
			}
			// 请求失败
			// 若为首次请求，则展示loadFailed状态；若为再此请求，则不隐藏既有列表并提示网络错误
			else {
				if (memberAdapter == null)
					ViewUtils.setEmptyViewState(context,
							EmptyViewState.loadFailed, emptyView,
							new ApproveLoadFailedRetryListener(this));
			}
		}
	}
}

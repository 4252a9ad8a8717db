/*
 * Lists the user's system messages, opens a detail screen on tap, and offers deletion after a long
 * press. onCreate only builds the views. onResume sends the list request, so the list is fetched
 * again every time the screen returns to the foreground. A long press opens a bottom PopupWindow
 * whose delete item shows a confirmation dialog handled by MessageCenterSelectListener with that
 * message id. onResponse routes replies by request code: the list reply refills messageList in
 * place, and a successful delete removes the entry whose id equals selectedMessageId.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.MessageCenterAdapter;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.MessageEntity;
import com.privanex.entity.MessageInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息中心：系统消息列表，点击查看详情，长按删除
 */
public class MessageCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	@ViewInject(R.id.message_center_lv)
	private ListView messageListView;

	@ViewInject(R.id.message_center_root_ll)
	private LinearLayout rootLayout;

	private View emptyView;

	/**
	 * Shared with the adapter; always cleared and refilled here, never reassigned, so positions
	 * from the ListView index it directly.
	 */
	private List<MessageInfo> messageList = new ArrayList<MessageInfo>();

	private MessageCenterAdapter adapter;

	/** 正在删除的消息编号 */
	String selectedMessageId;

	/** 长按时弹出的操作菜单 */
	private PopupWindow operateMenu;

	/** 请求消息列表 */
	private void requestMessageList(boolean isShowDialog) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userID", mApplication.getUserInfo().getUserID());
		params.put("cacheLevel", "2");
		// isShowDialog is false for the refresh on resume and true for the manual reload after a
		// failure.
		PackageManager.getInstance().SendPackage(mContext, isShowDialog, this, Settings.mMessageListCode, params);
	}

	/**
	 * 删除消息
	 * @param messageId 消息编号
	 * @param isDeleteAll "true" 删除全部消息，"false" 只删除这一条
	 */
	final void requestDeleteMessage(String messageId, String isDeleteAll, boolean isShowDialog) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("userID", mApplication.getUserInfo().getUserID());
		params.put("messageId", messageId);
		params.put("isDeleteAll", isDeleteAll);
		// Sent with cacheLevel "0", while the list request sends "2".
		params.put("cacheLevel", "0");
		// The reply arrives under mDeleteMessageCode, and onResponse removes the entry matching
		// selectedMessageId, not the messageId passed here, so that field must hold the same id
		// before this call.
		PackageManager.getInstance().SendPackage(mContext, isShowDialog, this, Settings.mDeleteMessageCode, params);
	}

	/** 长按消息后弹出的菜单：删除、取消 */
	private void showOperateMenu(final String messageId) {
		View menuView = LayoutInflater.from(mContext).inflate(R.layout.message_center_operate_menu, null);
		// Spans the full screen width; the height wraps the menu layout.
		operateMenu = new PopupWindow(menuView, AppUtils.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
		menuView.findViewById(R.id.message_center_delete_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu is closed before the confirmation dialog appears, which also runs the
				// dismiss listener set below.
				operateMenu.dismiss();
				DialogHelper.showPromptDialog(mContext, null, getString(R.string.message_center_delete_prompt),
						getString(R.string.cancel), getString(R.string.complete), new MessageCenterSelectListener(MessageCenterActivity.this, messageId));
			}
		});
		menuView.findViewById(R.id.message_center_cancel_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				operateMenu.dismiss();
			}
		});
		// With focus and a background drawable set, the popup can also be closed by touching
		// outside it or pressing back, and every such path goes through the same dismiss listener.
		operateMenu.setFocusable(true);
		operateMenu.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
		operateMenu.setAnimationStyle(R.style.MessageCenterMoreOperatePpw);
		// Set before showing so that PopupAlphaResetListener runs on every dismissal: from either
		// menu item or from an outside touch.
		operateMenu.setOnDismissListener(new PopupAlphaResetListener(this));
		operateMenu.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
		// Dims the activity background to 0.6 while the menu is open.
		ViewUtils.backgroundAlpha(mContext, 0.6f);
	}

	@Override
	@OnClick({ R.id.title_left_ibtn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center_activity);
		mTitleMiddleTv.setText(getString(R.string.message_center));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		emptyView = ViewUtils.getEmptyView(mContext);
		((ViewGroup) messageListView.getParent()).addView(emptyView, 1,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
		adapter = new MessageCenterAdapter(mContext, messageList);
		messageListView.setAdapter(adapter);
		messageListView.setOnItemClickListener(this);
		messageListView.setOnItemLongClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从详情返回时重新加载，已读状态随之更新
		requestMessageList(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(mContext, MessageDetailofMessageCenterActivity.class);
		// position maps straight into messageList because the adapter was built on this list and
		// no header views are added here.
		intent.putExtra("messageId", messageList.get(position).getMessageId());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		showOperateMenu(messageList.get(position).getMessageId());
		// Returning true consumes the long press, so onItemClick does not fire as well.
		return true;
	}

	@Override
	public void onResponse(String requestCode, String errorCode, String json) {
		super.onResponse(requestCode, errorCode, json);
		if (requestCode.equals(Settings.mMessageListCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, json, false)) {
				MessageEntity entity = JSON.parseObject(json, MessageEntity.class);
				messageList.clear();
				// A null message list in the reply leaves messageList empty, which selects the
				// empty message below.
				if (entity.getMessageList() != null) {
					messageList.addAll(entity.getMessageList());
				}
				adapter.notifyDataSetChanged();
				if (messageList.size() == 0) {
					ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, getString(R.string.message_center_empty), emptyView, null);
				} else {
					ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
				}
			} else {
				// On failure the old items stay; MessageCenterRetryListener leads to reload for a
				// fresh request.
				ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, new MessageCenterRetryListener(this));
			}
		} else if (requestCode.equals(Settings.mDeleteMessageCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, errorCode, json, true)) {
				// Stops at the first matching id; if none matches, the list is unchanged but still
				// refreshed.
				for (int i = 0; i < messageList.size(); i++) {
					if (messageList.get(i).getMessageId().equals(selectedMessageId)) {
						messageList.remove(i);
						break;
					}
				}
				adapter.notifyDataSetChanged();
				// Only the empty case needs handling; a non-empty list keeps the loaded state
				// already showing.
				if (messageList.size() == 0) {
					ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, getString(R.string.message_center_empty), emptyView, null);
				}
			}
		}
	}

	/** 加载失败后点击重新加载 */
	final void reload() {
		// Switches back to loading before the request, so the failed view is not left up while it
		// runs; this time the request is sent with isShowDialog true.
		ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
		requestMessageList(true);
	}
}

/*
 * Shows the user's friend-activity messages in a list loaded from the server when the screen
 * opens, with a list footer for older messages and a title-bar menu for clearing them. Three
 * request methods send keyed parameter maps through PackageManager, and every reply comes back to
 * onResponse, which picks a branch by request code. dynamicEntity and dynamicAdapter share one
 * list instance. That list comes from the first successful list reply and is then cleared or
 * refilled in place, so the adapter only needs notifyDataSetChanged. A tapped row is turned into a
 * TopicDetailInfo and opened in FansGroupTopicActivity.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.FriendDynamicAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.DynamicType;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.entity.TouFriendDynamic;
import com.privanex.entity.TouFriendDynamicEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.talent.FansGroupTopicActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;

/**
 * 头头消息-好友动态消息列表，右上角更多菜单可清空动态消息，列表底部可加载历史动态消息
 */
public class TouFriendDynamicActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    @ViewInject(R.id.dynamic_lv)
    private PullToRefreshListView dynamicListView;
    /**
     * Created only when a list reply carries a non-null list; until then it is null, which is why
     * the history and clear branches check dynamicEntity first.
     */
    private FriendDynamicAdapter dynamicAdapter;
    private TouFriendDynamicEntity dynamicEntity;
    /**
     * Footer row below the list; it is removed after a successful history or clear reply, so it
     * can be used only until one of those succeeds.
     */
    private TextView footerView;
    private View emptyView;

    /**
     * 初始化所有控件
     */
    private void initViews() {
        mTitleMiddleTv.setText(getString(R.string.message));
        mTitleRightIbtn.setVisibility(View.VISIBLE);
        mTitleRightIbtn.setImageResource(R.drawable.icon_navbar_more);
        // The empty view goes in as child index 1 of the list's parent and fills it;
        // ViewUtils.setEmptyViewState later switches it between the loaded, empty and failed
        // states.
        emptyView = ViewUtils.getEmptyView(mContext);
        ((ViewGroup) dynamicListView.getParent()).addView(emptyView, 1,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT));
        dynamicListView.setOnItemClickListener(this);
        ((ListView) dynamicListView.getRefreshableView()).setOverScrollMode(ListView.OVER_SCROLL_NEVER); // api9以上，去除边缘泛光
        // Pull-to-refresh is turned off here, so older messages come only through the footer.
        dynamicListView.setMode(PullMode.DISABLED);
        footerView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.footer_list_item, null);
        ((ListView) dynamicListView.getRefreshableView()).addFooterView(footerView);
        // Footer taps are handled by FriendDynamicClickListener, which is given this activity.
        footerView.setOnClickListener(new FriendDynamicClickListener(this));
        // The first load runs last, after the footer and listeners are in place, so its reply
        // finds the list ready.
        loadDynamicList();
    }

    /**
     * 加载头头消息列表
     */
    final void loadDynamicList() {
        // Sent without the dialog flag, unlike the history and clear requests, which pass true as
        // the second SendPackage argument.
        HashMap<String, Object> params = new HashMap<>();
        params.put("instId", Settings.InstId);
        params.put("customerNo", mApplication.getUserInfo().getUserID());
        params.put("visitType", "01");
        params.put("cacheLevel", "2");
        PackageManager.getInstance().SendPackage(this, false, this, Settings.mTouFriendDynamicListCode, params);
    }

    /**
     * 加载历史动态消息
     */
    final void loadHistoryDynamic() {
        // Uses the same keys as the first load except visitType; the reply is handled by the
        // history branch of onResponse.
        HashMap<String, Object> params = new HashMap<>();
        params.put("instId", Settings.InstId);
        params.put("customerNo", mApplication.getUserInfo().getUserID());
        params.put("cacheLevel", "2");
        PackageManager.getInstance().SendPackage(this, true, this, Settings.mHistoryDynamicListCode, params);
    }

    /**
     * 清空新动态消息（用户点击清空消息）
     */
    final void clearDynamicMessage() {
        // Uses the same parameters as the history request and differs only in request code; a
        // success empties the local list.
        HashMap<String, Object> params = new HashMap<>();
        params.put("instId", Settings.InstId);
        params.put("customerNo", mApplication.getUserInfo().getUserID());
        params.put("cacheLevel", "2");
        PackageManager.getInstance().SendPackage(this, true, this, Settings.mClearDynamicMessageCode, params);
    }

    @Override
    @OnClick({R.id.title_left_ibtn, R.id.title_right_ibtn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_ibtn:
                finish();
                break;
            case R.id.title_right_ibtn:
                // The clear dialog's callback goes to ClearMessagesClickListener, which holds this
                // activity.
                DialogHelper.showBottomClearDialog(this, new ClearMessagesClickListener(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tou_friend_dynamic_activity);
        DataBaseUtils.saveOperateTrackItem(this, "A0068");
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of data indexes, so tapping position 3 reads element 2;
        // TTObject.isListUseful decides whether that index can be read.
        if (dynamicEntity != null && TTObject.isListUseful(dynamicEntity.getNewReplyDynamic(), position - 1)) {
            TouFriendDynamic dynamicBean = dynamicEntity.getNewReplyDynamic().get(position - 1);
            TopicDetailInfo topicInfo = new TopicDetailInfo();
            topicInfo.setUserIcon(dynamicBean.getTopHeaderImg());
            topicInfo.setUserId(dynamicBean.getTopCustomerNo());
            topicInfo.setUserName(dynamicBean.getTopNickName());
            topicInfo.setCreateTime(dynamicBean.getTopCreateTime());
            topicInfo.setReplyCount(dynamicBean.getReplyCount());
            // The praise count arrives as a string and is parsed here; a non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            topicInfo.setPraiseCount(Integer.valueOf(dynamicBean.getPriseCount()));
            topicInfo.setTopicId(dynamicBean.getTopicId());
            // Fields that a dynamic item lacks get fixed values: the union_me topic type, an empty
            // quote type and content, and not pulled to top.
            topicInfo.setTopicType(DynamicType.union_me.getValue());
            topicInfo.setQuoteType("");
            topicInfo.setQuoteContent("");
            topicInfo.setTopicContent(dynamicBean.getTopContent());
            topicInfo.setIsPulltop(0);
            topicInfo.setIsPraise(dynamicBean.getIsPrise());
            topicInfo.setIsReply(dynamicBean.getIsReply());
            topicInfo.setUnionPos(dynamicBean.getUnionPos());
            topicInfo.setUnionId(dynamicBean.getTopUnionId());
            topicInfo.setUnionName(dynamicBean.getTopUnionName());

            Intent intent = new Intent();
            intent.setClass(mContext, FansGroupTopicActivity.class);
            intent.putExtra("topic", topicInfo);
            // The topic screen is opened with request code 2.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onResponse(String code, String status, String json) {
        super.onResponse(code, status, json);
        // Replies are routed by the request code they were sent with; any other code is handled
        // only by the base class.
        if (code.equals(Settings.mTouFriendDynamicListCode)) {
            if (JacksonUtils.judgeErrorToObj(mContext, status, json, true)) {
                TouFriendDynamicEntity entity = JSON.parseObject(json, TouFriendDynamicEntity.class);
                // A reply with a null list shows the empty state with a retry listener and leaves
                // dynamicEntity untouched, so an earlier list stays in place.
                if (entity.getNewReplyDynamic() != null) {
                    ViewUtils.setEmptyViewState(mContext, LoadState.loaded, null, emptyView, null);
                    dynamicEntity = entity;
                    // The adapter wraps the entity's own list, which the history and clear
                    // branches later change directly.
                    dynamicAdapter = new FriendDynamicAdapter(mContext, dynamicEntity.getNewReplyDynamic());
                    dynamicListView.setAdapter(dynamicAdapter);
                } else {
                    ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, null, emptyView,
                            new FriendDynamicRetryListener(this));
                }
            } else {
                // A failed first load shows the failure state with a refresh listener; rows shown
                // earlier stay as they were.
                ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, null, emptyView,
                        new FriendDynamicRefreshListener(this));
            }
        } else if (code.equals(Settings.mHistoryDynamicListCode)) {
            if (JacksonUtils.judgeErrorToObj(mContext, status, json, true)) {
                TouFriendDynamicEntity entity = JSON.parseObject(json, TouFriendDynamicEntity.class);
                // If the first list load set no list, the history result is shown as that load's.
                // History replaces the whole list in place rather than appending, because the
                // adapter holds this same list instance.
                if (dynamicEntity == null) {
                    // Re-enters this method with the list code, so the history JSON goes through
                    // the same null-list and empty-state checks as a first load.
                    onResponse(Settings.mTouFriendDynamicListCode, status, json);
                } else {
                    dynamicEntity.getNewReplyDynamic().clear();
                    dynamicEntity.getNewReplyDynamic().addAll(entity.getNewReplyDynamic());
                    dynamicAdapter.notifyDataSetChanged();
                }
                ((ListView) dynamicListView.getRefreshableView()).removeFooterView(footerView);
            }
        } else if (code.equals(Settings.mClearDynamicMessageCode)) { // 清空消息
            if (JacksonUtils.judgeErrorToObj(mContext, status, json, true)) {
                showToast(getString(R.string.success));
                // 首次加载无数据时列表尚未建立
                if (dynamicEntity != null) {
                    // Clearing the shared list empties the adapter once it is notified;
                    // dynamicEntity itself stays, so a later history reply takes the in-place
                    // branch.
                    dynamicEntity.getNewReplyDynamic().clear();
                    dynamicAdapter.notifyDataSetChanged();
                }
                ((ListView) dynamicListView.getRefreshableView()).removeFooterView(footerView);
            }
        }
    }
}

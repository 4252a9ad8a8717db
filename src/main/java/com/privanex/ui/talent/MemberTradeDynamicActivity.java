/*
 * Lists trade posts from the user's fan club as a paged pull-to-refresh list and opens a post's
 * detail screen on tap. initView inserts an empty-state view beside the list, binds topicList to
 * the adapter and sends the first page request. onResponse either replaces the list (page 1) or
 * appends to it, and on failure shows a retry state or steps pageIndex back. selectedPosition
 * links onItemClick to onActivityResult: the tapped entry's index is kept so the detail screen's
 * returned counts, deletion or pin can be applied to that same entry.
 */
package com.privanex.ui.talent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.TopicListAdapter;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.DynamicType;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.MemberTradeDynamicEntity;
import com.privanex.entity.TopicDetailInfo;
import com.privanex.entity.UnionTopicInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 成员交易动态
 */
public class MemberTradeDynamicActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    @ViewInject(R.id.member_trade_dynamic_lv)
    PullToRefreshListView topicListView;

    private TopicListAdapter topicAdapter;
    private View emptyView;
    /**
     * Handed to the empty view only when a load fails with nothing listed, so the user can retry.
     */
    private ChoiceCallback retryListener;
    /** 交易动态列表 */
    private List<UnionTopicInfo> topicList = new ArrayList<UnionTopicInfo>();
    /**
     * Page number sent with each request; 1 means a fresh load whose reply replaces the list.
     */
    int pageIndex = 1;
    // 当前操作的主题索引
    private int selectedPosition;

    private void initView()
    {
        mTitleMiddleTv.setText(R.string.fans_group_trade_dynamic);
        mTitleRightIbtn.setVisibility(View.INVISIBLE);
        topicListView.setOnItemClickListener(this);

        retryListener = new MemberTradeDynamicRetryListener(this);

        // The empty view is added to the list's parent at child index 1 with full width and
        // height, and stays in the loading state until the first reply.
        emptyView = ViewUtils.getEmptyView(mContext);
        ((ViewGroup) topicListView.getParent()).addView(emptyView, 1,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);
        topicListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((ListView) topicListView.getRefreshableView())
                .setOverScrollMode(View.OVER_SCROLL_NEVER);
        topicAdapter = new TopicListAdapter(mContext, topicList);
        topicAdapter.setScanCountVisible(false);
        topicAdapter.setTabType(DynamicType.TradeDynamic.getValue());
        topicListView.setAdapter(topicAdapter);
        // 成员列表刷新监听
        topicListView.setOnRefreshListener(mContext, new MemberTradeDynamicPullRefreshListener(this));

        requestTopicList();
    }

    /**
     * 获取成员交易动态内容
     */
    final void requestTopicList()
    {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("instId", Settings.InstId);
        params.put("customerNo", mApplication.getUserInfo().getUserID());
        params.put("unionId", mApplication.getUserInfo().getUnionID());
        params.put("topicType", DynamicType.union_me.getValue());
        params.put("quoteType", "1");
        params.put("pageIndex", pageIndex);
        // Pages hold 15 posts each, so page 3 covers posts 31 to 45.
        params.put("pageSize", 15);
        params.put("cacheLevel", "1");

        PackageManager.getInstance().SendPackage(mContext, false, this,
                Settings.mFansGroupTradeDynamicCode, params);
    }

    /**
     * 处理主题详情页返回的数据，更新当前主题列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null)
        {
            switch (requestCode)
            {
                // Matches the request code 1 that onItemClick passes to startActivityForResult.
                case 1:
                    boolean isDelete = data.getBooleanExtra("isDelete", false); //该主题是否被删除
                    int pullToTop = data.getIntExtra("pullup", 0); // 微动态是否被置顶
                    // The returned counters are written to the entry before any removal or move,
                    // so a pinned entry keeps its updated counts when it is reinserted.
                    UnionTopicInfo topicItem = topicList.get(selectedPosition);
                    topicItem.setIsTop(pullToTop);
                    topicItem.setPraiseCount(data.getIntExtra("praiseCount", 0));
                    topicItem.setReplyCount(data.getIntExtra("reviewCount", 0));
                    topicItem.setIsPraise(data.getIntExtra("isPraise", 0));
                    topicItem.setIsReply(data.getIntExtra("isReply", 0));
                    if (isDelete) // 删除主题
                    {
                        // Deletion takes priority over pinning: a deleted post is only removed,
                        // even if pullup is 1.
                        topicList.remove(selectedPosition);
                    } else if (pullToTop == 1) // 置顶微动态
                    {
                        // A pinned post moves to the front: with selectedPosition 4 it is removed
                        // from index 4 and inserted at index 0, and entries 0 to 3 each shift down
                        // by one.
                        topicList.remove(selectedPosition);
                        topicList.add(0, topicItem);
                    }
                    topicAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.title_left_ibtn})
    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        switch (view.getId())
        {
            case R.id.title_left_ibtn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_trade_dynamic_activity);

        DataBaseUtils.saveOperateTrackItem(this, "A0052");

        initView();
    }

    // 进入交易动态详情页面
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Row positions are one ahead of topicList indices, so tapping position 3 opens entry 2;
        // the index is checked before it is used.
        selectedPosition = position - 1;
        if (TTObject.isListUseful(topicList, selectedPosition))
        {
            UnionTopicInfo topicItem = topicList.get(selectedPosition);
            TopicDetailInfo topic = new TopicDetailInfo();
            topic.setUserIcon(topicItem.getIcon());
            topic.setUserId(topicItem.getCustomerNo());
            topic.setUserName(topicItem.getNickname());
            topic.setCreateTime(topicItem.getDate());
            topic.setReplyCount(topicItem.getReplyCount());
            topic.setPraiseCount(topicItem.getPraiseCount());
            topic.setTopicId(topicItem.getTopicId());
            topic.setTopicType(DynamicType.union_me.getValue());
            topic.setQuoteType(topicItem.getQuoteType());
            topic.setQuoteContent(topicItem.getQuoteContent());
            topic.setTopicContent(topicItem.getContent());
            topic.setIsPulltop(topicItem.getIsTop());
            topic.setIsPraise(topicItem.getIsPraise());
            topic.setIsReply(topicItem.getIsReply());
            // createTime and topicContent were set earlier from getDate and getContent; these
            // later calls overwrite them, so the detail screen receives the topic's own creation
            // time and content.
            topic.setCreateTime(topicItem.getTopicCreateTime());
            topic.setTopicContent(topicItem.getTopicContent());
            topic.setUnionPos(topicItem.getUnionPos());
            topic.setUnionName(topicItem.getUnionName());
            Intent intent = new Intent();
            intent.setClass(mContext, FansGroupTopicActivity.class);
            intent.putExtra("topic", topic);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onResponse(String _reqCode, String _respCode, String _json)
    {
        super.onResponse(_reqCode, _respCode, _json);
        if (_reqCode.equals(Settings.mFansGroupTradeDynamicCode))
        {
            // The refresh indicator is stopped for every reply to this request, whether it
            // succeeded or not.
            topicListView.onRefreshComplete();
            if (JacksonUtils.judgeErrorToObj(mContext, _respCode, _json, true))
            {
                // On page 1 the old entries are cleared so a refresh replaces them instead of
                // duplicating them; later pages append.
                if (pageIndex == 1 && topicList.size() > 0)
                {
                    topicList.clear();
                }
                ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
                MemberTradeDynamicEntity tradeDynamicEntity = JSON.parseObject(_json, MemberTradeDynamicEntity.class);
                topicList.addAll(tradeDynamicEntity.getList());
                topicAdapter.notifyDataSetChanged();
            } else if (topicList == null || topicList.size() == 0)
            {
                // A failure with nothing listed replaces the list with a failed state and the
                // retry action.
                ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, retryListener);
            }
            else if (pageIndex > 1)
            {
                // A failed later page steps pageIndex back so the next request asks for the same
                // page again; a failed page 1 with entries already shown leaves everything as it
                // is.
                pageIndex--;
            }
        }
    }
}

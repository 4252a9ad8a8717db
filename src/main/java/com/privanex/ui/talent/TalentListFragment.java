/*
 * Shows the recommended talent list, a pull-to-refresh list loaded 15 rows per page, with an empty
 * view that reports the loading, empty and failed states. setupViews attaches the helper
 * listeners; they share the page, atTop, pullReady and lastTouchY fields and call back into
 * loadTalents or into the page controller's banner. Each response arrives in onResponse, which
 * creates the adapter from the first non-empty page and afterwards replaces or appends rows in
 * that same list. onResume reloads page 1 whenever the user id differs from the last one seen.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.TalentAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.DynamicType;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.SortBy;
import com.privanex.entity.TouTouTalentListResponse;
import com.privanex.ui.BaseFragment;
import com.privanex.ui.HomeActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;

/**
 * 推荐达人
 */
public class TalentListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.union_list_lv)
    PullToRefreshListView listView;

    private TalentAdapter adapter;
    private View emptyView;
    private ChoiceCallback emptyRetryListener;
    /**
     * Its list is the list handed to the adapter, so later pages are merged into it in place
     * rather than replacing the object.
     */
    private TouTouTalentListResponse response;

    /**
     * Taken from HomeActivity in setupViews; the pull and touch listeners expand or collapse its
     * banner.
     */
    TalentSquareFragment pageController;
    float lastTouchY;

    /**
     * One-based page for the next request. It is reset to 1 by a top pull or a user change, and
     * incremented by a bottom pull.
     */
    int page = 1;

    /**
     * Cleared once a swipe has changed the banner; set again when the finger lifts.
     */
    boolean pullReady = true;

    /**
     * Written by RecommendScrollListener; it is true while the first visible item is 0 or 1.
     */
    boolean atTop = true;


    /**
     * Must run after view injection because it uses listView, and it casts the host activity to
     * HomeActivity.
     */
    private void setupViews() {

        pageController = ((HomeActivity) getActivity()).getTalentFragment();

        // 空白页面
        final ViewGroup parent = (ViewGroup) listView.getParent();
        emptyView = ViewUtils.getEmptyView(activity);
        // The empty view goes in at index 1 of the list's parent, fills it, and starts in the
        // loading state with no retry action.
        parent.addView(emptyView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        ViewUtils.setEmptyViewState(activity, LoadState.loadingIn, emptyView, null);
        listView.setEmptyView(emptyView);
        emptyRetryListener = new RecommendRetryListener(this);

        ((ListView) listView.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnItemClickListener(this);

        listView.setMode(PullMode.BOTH);// 同时可以上拉和下拉
        listView.setOnRefreshListener(activity, new RecommendRefreshListener(this));
        listView.setOnPullEventListener(new RecommendPullEventListener(this));
        ((ListView) listView.getRefreshableView())
                .setOnTouchListener(new RecommendTouchListener(this));
        listView.setOnScrollListener(new RecommendScrollListener(this));
    }

    /**
     * Requests the page held in page, 15 rows sorted descending, through PackageManager with this
     * fragment as receiver; the reply comes back in onResponse. The flag only decides whether a
     * loading dialog is shown.
     */
    final void loadTalents(boolean showLoadingDialog) {

        // 拼访问参数
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("instId", Settings.InstId);
        dataMap.put("userID", application.getUserInfo().getUserID());
        dataMap.put("accountType", 2);
        dataMap.put("listType", 1);
        dataMap.put("sortType", 1);
        dataMap.put("pageRows", 15);
        dataMap.put("startPage", page);
        dataMap.put("sortBy", SortBy.ORDER_DESCENDING.getOrderId());
        dataMap.put("cacheLevel", "2");

        PackageManager.getInstance().SendPackage(activity, showLoadingDialog, this,
                Settings.mTouTouTalentListCode, dataMap);
    }

    @Override
    @OnClick(value = {R.id.rl_more})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_more: // 更多
                // Opens the talent ranking screen.
                startActivity(new Intent(activity, TalentRankingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recommend_talent_fragment, null);
        com.lidroid.xutils.ViewUtils.inject(this, rootView);

        DataBaseUtils.saveOperateTrackItem(activity, "A0047");// 操作轨迹保存

        setupViews();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one: a click at position 3 opens the user in list row 2. A row
        // opens only when TTObject.isListUseful accepts the list and that index.
        if (null != response && TTObject.isListUseful(response.getList(), position - 1)) {
            AppUtils.startActivityToPersonPage(activity, response.getList().get(position - 1)
                    .getUserID(), DynamicType.person_page.getValue());
        }
    }

    @Override
    public void onResponse(final String url, String errCode, String responseStr) {
        super.onResponse(url, errCode, responseStr);
        if (url.equals(Settings.mTouTouTalentListCode)) {
            // Ends any running refresh animation first, whatever the outcome of the request.
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }

            if (JacksonUtils.judgeErrorToObj(activity, errCode, responseStr, true)) {

                final TouTouTalentListResponse _response = JSON.parseObject(responseStr,
                        TouTouTalentListResponse.class);
                // While adapter is null, the response becomes the backing list. The adapter is
                // created only if that list has rows; otherwise the empty view shows no data with
                // a retry action, and the next response takes this branch again.
                if (null == adapter) {
                    response = _response;
                    if (null != response.getList() && 0 != response.getList().size()) {
                        adapter = new TalentAdapter(activity, response.getList());
                        listView.setAdapter(adapter);
                    } else {
                        ViewUtils.setEmptyViewState(activity, LoadState.emptyData,
                                emptyView, emptyRetryListener);
                    }
                } else {
                    // An empty page after the first load shows a toast saying there are no more
                    // talents.
                    if (null != _response.getList() && 0 == _response.getList().size()) {
                        Toast.makeText(activity, "无更多达人信息", Toast.LENGTH_LONG).show();
                    }
                    // A page 1 result replaces the rows, while other pages append: page 2 adds up
                    // to 15 rows after the first 15.
                    if (1 == page) {
                        response.getList().clear();
                    }
                    if (null != _response.getList()) {
                        response.getList().addAll(_response.getList());
                    }
                    adapter.notifyDataSetChanged();
                }

            } else {
                // Any failed response, on any page, puts the empty view into the failed state with
                // a retry action.
                ViewUtils.setEmptyViewState(activity, LoadState.loadFailed,
                        emptyView, emptyRetryListener);
            }
        }
    }

    /**
     * A non-null placeholder, so the first onResume reloads for any other user id, including null.
     */
    private String lastUserId = "tempUserId";

    @Override
    public void onResume() {
        super.onResume();
        // Together the two checks handle null on either side: they reload when exactly one id is
        // null, or when both are non-null and differ. Two null ids never trigger a reload.
        if ((null != lastUserId && !lastUserId.equals(application.getUserInfo().getUserID()))
                || (null != application.getUserInfo().getUserID() && !application.getUserInfo().getUserID()
                .equals(lastUserId))) {
            lastUserId = application.getUserInfo().getUserID();
            page = 1;
            loadTalents(false);
        }
    }
}

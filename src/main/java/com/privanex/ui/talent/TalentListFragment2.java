/*
 * Shows a talent list fetched with listType 2 and sorted by one of two keys chosen in a radio
 * group, paged 15 rows at a time through pull-to-refresh. Changing the sort resets to page 1 and
 * reloads with a loading dialog. Pulls and retries reload with the current sortType through
 * TalentListRefreshListener and TalentListRetryListener. onResponse creates the adapter from the
 * first non-empty result and hands it the sort key; after that it replaces rows on page 1 or
 * appends them. onResume reloads page 1 when the user id changes.
 */
package com.privanex.ui.talent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.privanex.R;
import com.privanex.adapter.TalentListAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.DynamicType;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.SortBy;
import com.privanex.entity.TouTouTalentListResponse;
import com.privanex.ui.BaseFragment;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;

public class TalentListFragment2 extends BaseFragment implements AdapterView.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener {
    @ViewInject(R.id.list_switch_rgp)
    private RadioGroup radioGroup;

    @ViewInject(R.id.union_list_lv)
    PullToRefreshListView listView;

    private TalentListAdapter adapter;
    private View emptyView;
    private ChoiceCallback emptyRetryListener;
    private TouTouTalentListResponse response;

    /**
     * One-based page. It is reset to 1 by a sort change, a user change or a top pull, and
     * incremented by a bottom pull.
     */
    int page = 1;

    private final String listType = "2";
    /**
     * 1-头头率 2-热度
     */
    String sortType = "1";

    /**
     * Must run after view injection. The empty view goes in at index 1 of the list's parent and
     * starts in the loading state.
     */
    private void setupViews() {
        // 空白页面
        final ViewGroup parent = (ViewGroup) listView.getParent();
        emptyView = ViewUtils.getEmptyView(activity);
        parent.addView(emptyView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        ViewUtils.setEmptyViewState(activity, LoadState.loadingIn, emptyView, null);
        listView.setEmptyView(emptyView);
        emptyRetryListener = new TalentListRetryListener(this);

        ((ListView) listView.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnItemClickListener(this);
        listView.setMode(PullMode.BOTH);// 同时可以上拉和下拉

        listView.setOnRefreshListener(activity, new TalentListRefreshListener(this));

        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Stores the key in sortType before sending, so refresh, retry and onResponse all use the sort
     * last requested. The request always sends listType 2, whatever the field says.
     */
    final void loadTalents(String keyword, boolean showLoadingDialog) {
        sortType = keyword;
        // 拼访问参数
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("instId", Settings.InstId);
        dataMap.put("userID", application.getUserInfo().getUserID());
        dataMap.put("accountType", 2);
        dataMap.put("listType", 2);
        dataMap.put("sortType", keyword);
        dataMap.put("pageRows", 15);
        dataMap.put("startPage", page);
        dataMap.put("sortBy", SortBy.ORDER_DESCENDING.getOrderId());
        dataMap.put("cacheLevel", "2");

        PackageManager.getInstance().SendPackage(activity, showLoadingDialog, this,
                Settings.mTouTouTalentListCode, dataMap);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The page is reset before loading, so the response replaces the rows instead of appending
        // to them.
        page = 1;
        switch (checkedId) {
            // 投投率
            case R.id.profit_rate_rbtn:
                loadTalents("1", true);
                break;
            // 热度
            case R.id.hot_degree_rbtn:
                loadTalents("2", true);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.talent_list_fragment, null);
        com.lidroid.xutils.ViewUtils.inject(this, rootView);

        DataBaseUtils.saveOperateTrackItem(activity, "A0047");// 操作轨迹保存

        setupViews();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
                // created, with the current sort key, only if that list has rows; otherwise the
                // empty view shows no data with a retry action.
                if (null == adapter) {
                    response = _response;
                    if (null != response.getList() && 0 != response.getList().size()) {
                        adapter = new TalentListAdapter(activity, _response.getList());
                        adapter.setKeyword(sortType);
                        listView.setAdapter(adapter);
                    } else {
                        ViewUtils.setEmptyViewState(activity, LoadState.emptyData,
                                emptyView, emptyRetryListener);
                    }
                } else {
                    // On page 1, for example after switching the sort, the old rows are dropped
                    // and the adapter's key is updated before the new rows are added.
                    if (1 == page) {
                        response.getList().clear();
                        adapter.setKeyword(sortType);
                    }
                    if (null != _response.getList()) {
                        response.getList().addAll(_response.getList());
                    }
                    adapter.notifyDataSetChanged();
                }

            } else {
                // Any failed response puts the empty view into the failed state with a retry
                // action.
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
        // Reloads when exactly one id is null, or when both are non-null and differ; two null ids
        // never trigger a reload.
        if ((null != lastUserId && !lastUserId.equals(application.getUserInfo().getUserID()))
                || (null != application.getUserInfo().getUserID() && !application.getUserInfo().getUserID()
                        .equals(lastUserId))) {
            lastUserId = application.getUserInfo().getUserID();
            page = 1;
            loadTalents(sortType, false);
        }
    }
}

/*
 * Searches the user's friends by keyword and shows the matches in a paged pull-to-refresh list;
 * tapping a match opens that person's page after a login check. requestSearch sends the keyword
 * from the search field with pageIndex and pageSize. onResponse then clears or extends the list in
 * searchEntity, which the adapter shares. Page one replaces the list, later pages append to it,
 * and a failed later page steps pageIndex back.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.FriendSearchAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.CommunitySection;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.TouFriendSearchInfo;
import com.privanex.entity.ToufriendSearchListEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;
import com.privanex.widget.textview.ClearEditText;

import java.util.HashMap;

/**
 *         头头好友搜索
 */
public class TouFriendSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.tou_friend_list_lv)
    PullToRefreshListView listView;

    /**
     * The first page is 1, and onResponse treats page 1 as a fresh search that replaces the list.
     */
    int pageIndex = 1;
    private int pageSize = 15;
    /**
     * The starting state given to the empty view before any search runs.
     */
    private LoadState emptyViewState = LoadState.loaded;

    @ViewInject(R.id.tou_friend_search_search_edt)
    private ClearEditText searchEdit;

    private FriendSearchAdapter searchAdapter;
    private ToufriendSearchListEntity searchEntity;
    private View emptyView;

    private void initViews() {
        AppUtils.showSoftKeyboard(mContext, searchEdit);
        // Key events in the search field go to FriendSearchKeyListener, which receives this
        // activity.
        searchEdit.setOnKeyListener(new FriendSearchKeyListener(this));

        // Built before the adapter so that the adapter and onResponse work on the same list
        // instance; searchEntity is not reassigned after this.
        searchEntity = new ToufriendSearchListEntity();
        emptyView = ViewUtils.getEmptyView(mContext);
        ((ViewGroup) listView.getParent()).addView(emptyView, 1,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT));
        // The screen starts in the loaded state, so the empty view shows nothing until a search
        // returns no results.
        ViewUtils.setEmptyViewState(mContext, emptyViewState, emptyView, null);
        searchAdapter = new FriendSearchAdapter(mContext, searchEntity.getListFriendRel(), mApplication.getUserInfo().getUserID());
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(this);
        ((ListView) listView.getRefreshableView()).setOverScrollMode(ListView.OVER_SCROLL_NEVER); // api9以上，去除边缘泛光
        listView.setOnRefreshListener(mContext, new FriendSearchRefreshListener(this));
    }

    /**
     * Shows the no-results message only when the page came back with no rows and the server code
     * is the empty-data marker; any other code leaves the view as it is.
     */
    private void showEmptyState(int size, String errorCode) {
        if (size == 0 && errorCode.equals(Settings.onResponseEmptyData))
            ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, getString(R.string.search_friends), emptyView,
                    new FriendSearchRetryListener(this));
    }

    /**
     * 搜索请求
     */
    final void onSearchSubmit() {
        // Blank input shows a toast and sends nothing; the check runs on the untrimmed text, so
        // input of only spaces passes and is sent as an empty keyword after trimming.
        if (TextUtils.isEmpty(searchEdit.getText()))
            showToast(getString(R.string.please_input_tou_friend_search_keywords));
        else
            requestSearch(true);
    }

    /**
     * 请求搜索好友
     */
    public void requestSearch(boolean isDialog) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("instId", Settings.InstId);
        // The keyword is trimmed before it is sent, and pageIndex and pageSize go in as integers.
        params.put("searchCode", searchEdit.getText().toString().trim());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("customerNo", mApplication.getUserInfo().getUserID());
        PackageManager.getInstance().SendPackage(this, isDialog, this, Settings.mTouFriendSearchCode, params);
    }

    @Override
    @OnClick({2131493490, 2131493870})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the cancel view finishes the screen; any other click id bound here falls
            // through.
            case R.id.cancel_tv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tou_friend_search_activity);
        DataBaseUtils.saveOperateTrackItem(this, "A0065");
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The data index is one less than the list position; the login check runs before the
        // person page opens, and when it returns false nothing is started.
        if (searchEntity != null && TTObject.isListUseful(searchEntity.getListFriendRel(), position - 1)) {
            TouFriendSearchInfo info = searchEntity.getListFriendRel().get(position - 1);
            if (AppUtils.checkLoginState(mApplication)) {
                Intent intent = new Intent();
                intent.setClass(this, PersonPageActivity.class);
                intent.putExtra("source", CommunitySection.PERSON_PAGE.getValue());
                intent.putExtra("userID", info.getCustomerNo());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResponse(String code, String status, String json) {
        super.onResponse(code, status, json);
        if (code.equals(Settings.mTouFriendSearchCode)) {
            if (JacksonUtils.judgeErrorToObj(mContext, status, json, true)) {
                ToufriendSearchListEntity entity = JSON.parseObject(json, ToufriendSearchListEntity.class);
                listView.onRefreshComplete();
                // Page 1 drops the previous results, so a new keyword never mixes with old rows;
                // page 2 adds its rows after the 15 already shown.
                if (pageIndex == 1)
                    searchEntity.getListFriendRel().clear();
                searchEntity.getListFriendRel().addAll(entity.getListFriendRel());
                searchAdapter.notifyDataSetChanged();
                ViewUtils.setEmptyViewState(mContext, LoadState.loaded, null, emptyView, null);
                // The empty-data marker also makes the server's message appear as a toast, even
                // when earlier pages are still shown.
                if (entity.getErrorCode().equals(Settings.onResponseEmptyData))
                    showToast(entity.getErrorMessage());
                // The empty state is checked only when the whole list is empty, using this page's
                // size and error code.
                if (searchEntity.getListFriendRel().size() == 0)
                    showEmptyState(entity.getListFriendRel().size(), entity.getErrorCode());
            } else {
                // searchEntity is set in initViews, so a failure normally ends the refresh and,
                // past page 1, steps pageIndex back by one so that the failed page does not count
                // as loaded.
                if (searchEntity == null)
                    ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, null, emptyView,
                            new FriendSearchClickListener(this));
                else {
                    listView.onRefreshComplete();
                    if (pageIndex > 1)
                        pageIndex--;
                }
            }
        }
    }
}

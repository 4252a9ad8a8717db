/*
 * Shows the first page of talent search results handed over in the Intent and loads more pages
 * when the list is pulled up from the end. pageIndex counts the pages already shown; loadResults
 * asks for the next page, and onResponse appends a non-empty page to the list the adapter holds
 * and advances pageIndex. Tapping an item opens that talent's person page.
 */
package com.privanex.ui.talent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.TalentSearchResultAdapter;
import com.privanex.common.constant.DynamicType;
import com.privanex.entity.TalentSearchEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;

/**
 * 达人搜索结果界面
 *
 */
public class TalentSearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.talent_search_result_lv)
    PullToRefreshListView resultList;

    private TalentSearchResultAdapter resultAdapter;

    private String searchKey;

    private TalentSearchEntity searchEntity;

    /**
     * Starts at 1 because the first page was already loaded by TalentSearchActivity.
     */
    private int pageIndex = 1;
    /**
     * 初始化布局
     */
    private void initViews() {
        // 标题栏
        mTitleMiddleTv.setText(R.string.SearchResult);
        mTitleRightIbtn.setVisibility(View.INVISIBLE);
        if (getIntent() != null) {
            searchKey = getIntent().getStringExtra("searchKey");
            searchEntity = (TalentSearchEntity) getIntent().getSerializableExtra("talentsList");
        }

        // The adapter holds the same list that onResponse appends to, so notifyDataSetChanged
        // shows new pages.
        resultAdapter = new TalentSearchResultAdapter(mContext, searchEntity.getResParmFansClubDatalist());
        // Only pulling up from the end triggers a refresh.
        resultList.setMode(PullMode.PULL_FROM_END);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(this);
        resultList.setOnRefreshListener(mContext, new TalentSearchRefreshListener(this));
    }

    public void loadResults(boolean isShowDialog) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("instId", Settings.InstId);
        params.put("fansName", searchKey);
        // The same parameters as TalentSearchActivity.requestSearch, using the saved search key
        // and the next page.
        params.put("pageIndex", pageIndex + 1);
        params.put("pageSize", 15);
        PackageManager.getInstance().SendPackage(this, isShowDialog, this, Settings.mTalentSearchListCode, params);
    }

    @OnClick({R.id.title_left_ibtn})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_left_ibtn:
                // 返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talent_search_result_activity);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if(searchEntity!=null){
            // List positions are one ahead of the data: position 1 maps to item 0.
            if (TTObject.isListUseful(searchEntity.getResParmFansClubDatalist(), position-1)) {
                AppUtils.startActivityToPersonPage(mContext,searchEntity.getResParmFansClubDatalist().get(position-1).getCustomerNo(),DynamicType.union_square.getValue());
            }
        }
    }

    @Override
    public void onResponse(String resultCode, String errorCode, String result) {
        super.onResponse(resultCode, errorCode, result);
        // The refresh indicator ends for every reply, before the result code is checked.
        resultList.onRefreshComplete();
        if (resultCode.equals(Settings.mTalentSearchListCode)) {
            if (JacksonUtils.judgeErrorToObj(mContext, errorCode, result, true)) {
                TalentSearchEntity talentSearchEntity = JSON.parseObject(result, TalentSearchEntity.class);
                if (talentSearchEntity.getResParmFansClubDatalist().size() == 0) {
                    showToast(talentSearchEntity.getErrorMessage());
                } else {
                    // pageIndex moves only after a non-empty page, so an empty reply makes the
                    // next pull ask for the same page again; e.g. the first pull asks for page 2,
                    // and after it succeeds the next pull asks for page 3.
                    pageIndex++;
                    // New results are appended to the first page's list, not replacing it.
                    searchEntity.getResParmFansClubDatalist().addAll(talentSearchEntity.getResParmFansClubDatalist());
                    resultAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}

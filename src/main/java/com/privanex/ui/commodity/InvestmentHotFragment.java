/*
 * Shows the funds of one hot-investment topic: a header with the topic picture and description,
 * then a paged pull-to-refresh fund list. onCreateView restores the topic from saved state when
 * needed, injects views and runs initViews, which builds the header, empty view and adapter and
 * requests the first page. Every page request goes through loadFunds, and its result comes back in
 * onResponse. onResponse appends funds to the shared fundList and switches the empty view between
 * the loading, loaded, empty and failed states. A pull increments pageIndex before loading, and a
 * failed later page rolls it back.
 */
package com.privanex.ui.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.HotInvestFundAdapter;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.HotInvestFundEntity;
import com.privanex.entity.HotInvestFundInfo;
import com.privanex.entity.InvestmentHotInfo;
import com.privanex.ui.BaseFragment;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.util.ImageUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvestmentHotFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.hot_invest_lv)
    private PullToRefreshListView hotListView;

    private View headerView;
    private ImageView pictureView;
    private TextView descView;
    private BitmapUtils bitmapUtils;

    private InvestmentHotInfo investmentHotInfo;
    private View emptyView;
    private ChoiceCallback retryListener;

    private HotInvestFundAdapter adapter;

    /**
     * One-based page number sent with each request. The load-more listener increments it before
     * calling loadFunds, and onResponse steps it back when a later page fails.
     */
    int pageIndex = 1;
    /**
     * Backing list shared with the adapter. It is only ever appended to, so pages accumulate.
     */
    private List<HotInvestFundInfo> fundList = new ArrayList<HotInvestFundInfo>();

    private static final String STATE_HOT_INFO = "investmentHotInfo";

    public InvestmentHotFragment() {
        super();
    }

    /**
     * The topic given here is not put into arguments. It survives recreation only through
     * onSaveInstanceState and the restore step in onCreateView.
     */
    public InvestmentHotFragment(InvestmentHotInfo investmentHotInfo) {
        super();
        this.investmentHotInfo = investmentHotInfo;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serialized to a JSON string with fastjson; onCreateView parses it back into an
        // InvestmentHotInfo.
        outState.putString(STATE_HOT_INFO, JSON.toJSONString(investmentHotInfo));
    }

    private void initViews() {
        //初始化抬头
        headerView = LayoutInflater.from(activity)
                .inflate(R.layout.hot_invest_list_header, null);
        pictureView = (ImageView)headerView.findViewById(R.id.picture_iv);
        descView = (TextView)headerView.findViewById(R.id.desc_tv);

        bitmapUtils = ImageUtils.getBitmapUtils(activity, R.drawable.telent_banner);
        // Needs investmentHotInfo to be non-null, set either by the constructor or by the restore
        // in onCreateView.
        bitmapUtils.display(pictureView, investmentHotInfo.getInvestHotDetailUrl());
        descView.setText(investmentHotInfo.getInvestHotDesc());

        // The empty view is inserted at index 0 of the list's parent and fills it. It stays in the
        // loading state until the first response.
        emptyView = ViewUtils.getEmptyView(activity);
        ((ViewGroup)hotListView.getParent()).addView(emptyView, 0,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ViewUtils.setEmptyViewState(activity, LoadState.loadingIn, emptyView, null);

        // Shared by the empty and failed states, so their button reloads the current page.
        retryListener = new HotFundReloadCallback(this);

        adapter = new HotInvestFundAdapter(activity, fundList);
        hotListView.setAdapter(adapter);

        ((ListView)hotListView.getRefreshableView()).addHeaderView(headerView);

        // Each pull goes to HotFundLoadMoreListener, which increments pageIndex and then loads
        // that page.
        hotListView.setOnRefreshListener(activity, new HotFundLoadMoreListener(this));
        hotListView.setOnItemClickListener(this);

        // Requests page 1 right away.
        loadFunds();
    }

    /**
     * Builds a request for the current pageIndex with 15 funds per page. The answer arrives
     * asynchronously in onResponse under mHotInvestFundListCode.
     */
    final void loadFunds(){
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("instId", Settings.InstId);
        param.put("pageIndex", pageIndex);
        param.put("pageSize", 15);
        param.put("investHotId", investmentHotInfo.getInvestHotId());

        PackageManager.getInstance().SendPackage(activity, false, this,
                Settings.mHotInvestFundListCode, param);
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer,
            Bundle pSavedInstanceState) {
        // Restores only when no topic came through the constructor, so a topic passed in there
        // takes precedence over saved state.
        if(investmentHotInfo == null && pSavedInstanceState != null){
            investmentHotInfo = JSON.parseObject(pSavedInstanceState.getString(STATE_HOT_INFO), InvestmentHotInfo.class);
        }
        rootView = pInflater.inflate(R.layout.hot_invest_fragment, null);
        // Injection has to run before initViews, which uses hotListView.
        com.lidroid.xutils.ViewUtils.inject(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> pParent, View pView, int pPosition,
            long pId) {
        // fund rows come after two header positions
        if(pPosition!=1){
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("fundName", fundList.get(pPosition-2).getFundName());
            intent.putExtra("fundCode", fundList.get(pPosition-2).getFundCode());
            intent.putExtra("fundTypeKey", "");
            startActivity(intent);
        }
    }

    @Override
    public void onResponse(String pActionName, String pErrorcode, String pMessage) {
        super.onResponse(pActionName, pErrorcode, pMessage);

        if(pActionName.equals(Settings.mHotInvestFundListCode)){
            // Stops the pull indicator on every response, whether it succeeded or failed.
            hotListView.onRefreshComplete();
            if(JacksonUtils.judgeErrorToObj(activity, pErrorcode, pMessage, false)){

                HotInvestFundEntity entity = JSON.parseObject(pMessage, HotInvestFundEntity.class);
                // A non-empty page is appended and the view marked loaded. An empty page changes
                // the view only when nothing has been shown yet; otherwise the list and pageIndex
                // stay as they are.
                if(entity.getListHotFund().size()>0){
                    ViewUtils.setEmptyViewState(activity, LoadState.loaded, emptyView, null);

                    fundList.addAll(entity.getListHotFund());
                    adapter.notifyDataSetChanged();
                }else if(fundList.size()==0){
                    ViewUtils.setEmptyViewState(activity, LoadState.emptyData, emptyView, retryListener);
                }
            }else if(fundList.size()==0){
                ViewUtils.setEmptyViewState(activity, LoadState.loadFailed, emptyView, retryListener);
            }else if(pageIndex>1){
                pageIndex--;
            }
        }
    }
}

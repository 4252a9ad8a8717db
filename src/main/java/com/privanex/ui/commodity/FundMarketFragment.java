/*
 * One page of the fund market, showing one filter type's funds in a pull-to-refresh list. The user
 * sorts the list with two column headers and a row of period radio buttons. The sort choice
 * (checked button id, column number and direction) is held in FundMarketActivity. Each page writes
 * it there on a click and reads it back in initViews and setUserVisibleHint, fetching again when
 * it differs from the page's own copy. requestData asks for page pageIndex, 15 rows at a time, and
 * onResponse replaces the list on page 1 and appends on later pages. Tapping a row opens
 * ProductDetailActivity, whose result updates that row's optional-fund flag.
 */
package com.privanex.ui.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.FundMarketAdapter;
import com.privanex.common.constant.FundType;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.ProfitField;
import com.privanex.entity.ScreeningInfos;
import com.privanex.entity.ScreeningInfosListEntity;
import com.privanex.entity.SortBy;
import com.privanex.ui.BaseFragment;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FundMarketFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /** 净值. */
    @ViewInject(R.id.fund_value_tv)
    private TextView                       fundValueText;

    /** 净值图标. */
    @ViewInject(R.id.fund_value_iv)
    private ImageView                      fundValueIcon;

    /** 收益/日涨幅. */
    @ViewInject(R.id.fund_growth_tv)
    private TextView                       fundGrowthText;

    /** 收益/日涨幅图标. */
    @ViewInject(R.id.fund_growth_iv)
    private ImageView                      fundGrowthIcon;

    /** 基金列表. */
    @ViewInject(R.id.fund_list_lv)
    PullToRefreshListView                  fundListView;

    /** 底部指示器. */
    @ViewInject(R.id.bottom_indicator_rgp)
    private RadioGroup                     bottomIndicatorGroup;

    /** 日. */
    @ViewInject(R.id.day_rbtn)
    private RadioButton                    dayRadio;

    /** 月. */
    @ViewInject(R.id.month_rbtn)
    private RadioButton                    monthRadio;

    /** 季. */
    @ViewInject(R.id.season_rbtn)
    private RadioButton                    seasonRadio;

    /** 年. */
    @ViewInject(R.id.year_rbtn)
    private RadioButton                    yearRadio;

    /** 今年以来. */
    @ViewInject(R.id.this_year_rbtn)
    private RadioButton                    thisYearRadio;

    /** 列表适配器. */
    private FundMarketAdapter              listAdapter;

    /** 当前选中项. 0:万份/净值 1:七日年化/日涨幅 2:月涨幅 3:季涨幅 4:年涨幅 5:今年以来 */
    private int                            currentChooseNumber;

    /** 排序关键字. */
    private String                         orderId;

    /** 上拉加载更多. */
    int                                    pageIndex         = 1;

    /** 当前排序方式. */
    private int                            currentTypeForSort;

    /** 空页面. */
    private View                           emptyView;

    /** 父Activity. */
    private FundMarketActivity             parentActivity;

    /** 基金详情. */
    private List<ScreeningInfos>           fundInfos         = new ArrayList<ScreeningInfos>();

    /** 点击的基金position. */
    private int                            clickPosition;

    /** 基金类型. */
    private String                         filterType;

    /** 上次选中的周期按钮id. */
    private int                            lastCurrentNumber;

    /**
     * 构造函数.
     */
    public FundMarketFragment() {

    }

    /**
     * Instantiates a new fund market fragment.
     *
     * @param filterType the filter type
     */
    public FundMarketFragment(String filterType) {
        // filterType is also kept in the arguments, which the system hands back to a page it
        // recreates through the no-argument constructor.
        this.filterType = filterType;
        Bundle arguments = new Bundle();
        arguments.putString("filterType", filterType);
        setArguments(arguments);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // initViews runs from onCreateView after rootView is inflated, because the injection below
        // needs rootView.
        parentActivity = (FundMarketActivity) getActivity();
        filterType = getArguments().getString("filterType");
        // This call fills every @ViewInject field and binds the @OnClick handler, so none of the
        // view fields can be used before this line.
        ViewUtils.inject(this, rootView);
        fundValueIcon.setVisibility(View.GONE);

        // Currency funds relabel the value column and the day button and default to sorting by
        // YearProfitRate. Other types default to DayGrowth. Both defaults are replaced by
        // updateOrderId once the activity's shared choice is read below.
        if (FundType.Currency.getValue().equals(filterType)) {
            fundValueText.setText("万份收益");
            dayRadio.setText("七日年化");
            orderId = ProfitField.YearProfitRate.getValue();
        } else {
            orderId = ProfitField.DayGrowth.getValue();
        }

        // The adapter is given the same fundInfos list, so changes made in onResponse and
        // onActivityResult appear only after notifyDataSetChanged.
        listAdapter = new FundMarketAdapter(parentActivity, orderId, fundInfos);
        fundListView.setAdapter(listAdapter);
        fundListView.setOnRefreshListener(parentActivity, new FundMarketRefreshListener(this));
        fundListView.setOnItemClickListener(this);
        // The empty view goes at index 0 of the list's parent, sized to fill it. It stays in the
        // loading state until the first response arrives.
        emptyView = com.privanex.util.ViewUtils.getEmptyView(parentActivity);
        ((ViewGroup) fundListView.getParent()).addView(emptyView, 0, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        com.privanex.util.ViewUtils.setEmptyViewState(parentActivity, LoadState.loadingIn, emptyView, null);
        // Reads the shared sort choice so that this page matches the others.
        currentChooseNumber = parentActivity.getPageNumber();
        lastCurrentNumber = parentActivity.getCheckedRadioId();
        currentTypeForSort = parentActivity.getSortOrder();
        // A page created after a choice on another page sorts by that choice.
        updateOrderId();
        // Passing false makes the first request without a loading dialog. pageIndex is still 1
        // here on a new page.
        updateView(false);
    }

    /**
     * Update view.
     *
     * @param showLoading whether to show the loading dialog
     */
    private void updateView(boolean showLoading) {
        // Ascending shows the bottom arrow and descending shows the top arrow. Both icons get the
        // same arrow, but only one is visible: the value icon for column 0, the growth icon
        // otherwise.
        if (currentTypeForSort == SortBy.ORDER_ASCENDING.getOrderId()) {
            fundGrowthIcon.setImageResource(R.drawable.ic_arrow_bottom);
            fundValueIcon.setImageResource(R.drawable.ic_arrow_bottom);
        } else {
            fundGrowthIcon.setImageResource(R.drawable.ic_arrow_top);
            fundValueIcon.setImageResource(R.drawable.ic_arrow_top);
        }
        listAdapter.setSortKey(orderId);
        fundValueIcon.setVisibility(currentChooseNumber == 0 ? View.VISIBLE : View.GONE);
        fundGrowthIcon.setVisibility(currentChooseNumber == 0 ? View.GONE : View.VISIBLE);
        // The checked button and the growth label come from the activity's stored id, not from
        // this page's own copy. An id matching no case leaves both unchanged.
        switch (parentActivity.getCheckedRadioId()) {
            case R.id.day_rbtn:
                dayRadio.setChecked(true);
                if (FundType.Currency.getValue().equals(filterType)) {
                    fundGrowthText.setText("七日年化");
                } else {
                    fundGrowthText.setText("日涨幅");
                }
                break;
            case R.id.month_rbtn:
                monthRadio.setChecked(true);
                fundGrowthText.setText("月涨幅");
                break;
            case R.id.season_rbtn:
                seasonRadio.setChecked(true);
                fundGrowthText.setText("季涨幅");
                break;
            case R.id.year_rbtn:
                yearRadio.setChecked(true);
                fundGrowthText.setText("年涨幅");
                break;
            case R.id.this_year_rbtn:
                thisYearRadio.setChecked(true);
                fundGrowthText.setText("今年以来");
                break;
        }
        // Every view update ends with a request, so callers set pageIndex to 1 first when the list
        // should be replaced.
        requestData(showLoading);
    }

    /**
     * Request data.
     *
     * @param showLoading whether to show the loading dialog
     */
    final void requestData(boolean showLoading) {
        // orderID and sortWay carry the sort, and startPage is pageIndex with a fixed page size of
        // 15. This fragment is passed as the handler, and the reply arrives in onResponse under
        // Settings.mScreeningInfosCode.
        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("instId", Settings.InstId);
        requestParams.put("userId", application.getUserInfo().getUserID());
        requestParams.put("isFocus", "1");
        requestParams.put("filterType", filterType);
        requestParams.put("orderID", orderId);
        requestParams.put("sortWay", currentTypeForSort);
        requestParams.put("pageRows", 15);
        requestParams.put("startPage", pageIndex);
        requestParams.put("cacheLevel", "1");
        PackageManager.getInstance().SendPackage(parentActivity, showLoading, this, Settings.mScreeningInfosCode, requestParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 1 is the one onItemClick uses. A "source" extra of -1 means no change. Any
        // other value, including the default 0 when the extra is missing, becomes the flag of the
        // row at clickPosition.
        switch (requestCode) {
            case 1:
                int state = data.getIntExtra("source", 0);
                if (state != -1) {
                    fundInfos.get(clickPosition).setIsOptionalFund(data.getIntExtra("source", 0));
                    listAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理排序标题及底部周期按钮的点击.
     */
    @Override
    @OnClick({ R.id.fund_value_layout, R.id.fund_growth_layout, R.id.day_rbtn, R.id.month_rbtn, R.id.season_rbtn, R.id.year_rbtn,
            R.id.this_year_rbtn })
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The first tap after coming from the growth column, when the value icon is hidden,
            // sorts ascending. Later taps toggle the direction. Example: the icon is visible and
            // the order is ascending, so the tap sets descending.
            case R.id.fund_value_layout:
                pageIndex = 1;
                if (fundValueIcon.getVisibility() == View.GONE || currentTypeForSort == SortBy.ORDER_DESCENDING.getOrderId()) {
                    currentTypeForSort = SortBy.ORDER_ASCENDING.getOrderId();
                } else {
                    currentTypeForSort = SortBy.ORDER_DESCENDING.getOrderId();
                }
                if (FundType.Currency.getValue().equals(filterType)) {
                    orderId = ProfitField.TenThousandProfitRate.getValue();
                } else {
                    orderId = ProfitField.CurrentValue.getValue();
                }
                currentChooseNumber = 0;
                // Saving the choice in the activity lets other pages pick it up in
                // setUserVisibleHint.
                parentActivity.setPageNumber(currentChooseNumber);
                parentActivity.setSortOrder(currentTypeForSort);
                updateView(true);
                break;
            case R.id.fund_growth_layout:
                pageIndex = 1;
                // Uses the same toggle rule as the value header, applied to the growth icon.
                if (fundGrowthIcon.getVisibility() == View.GONE || currentTypeForSort == SortBy.ORDER_DESCENDING.getOrderId()) {
                    currentTypeForSort = SortBy.ORDER_ASCENDING.getOrderId();
                } else {
                    currentTypeForSort = SortBy.ORDER_DESCENDING.getOrderId();
                }
                // The field follows the currently checked period button. If no button is checked,
                // currentChooseNumber and orderId keep their previous values.
                switch (bottomIndicatorGroup.getCheckedRadioButtonId()) {
                    case R.id.day_rbtn:
                        currentChooseNumber = 1;
                        if (FundType.Currency.getValue().equals(filterType)) {
                            orderId = ProfitField.YearProfitRate.getValue();
                            // Only the day case sets the label here. For the other periods,
                            // updateView sets the label from the stored button id.
                            fundGrowthText.setText("七日年化");
                        } else {
                            orderId = ProfitField.DayGrowth.getValue();
                            fundGrowthText.setText("日涨幅");
                        }
                        break;
                    case R.id.month_rbtn:
                        currentChooseNumber = 2;
                        orderId = ProfitField.MonthProfitRate.getValue();
                        break;
                    case R.id.season_rbtn:
                        currentChooseNumber = 3;
                        orderId = ProfitField.SeasonProfitRate.getValue();
                        break;
                    case R.id.year_rbtn:
                        currentChooseNumber = 4;
                        orderId = ProfitField.OneYearProfitRate.getValue();
                        break;
                    case R.id.this_year_rbtn:
                        currentChooseNumber = 5;
                        orderId = ProfitField.ThisYearProfitRate.getValue();
                        break;
                }
                parentActivity.setCheckedRadioId(bottomIndicatorGroup.getCheckedRadioButtonId());
                parentActivity.setPageNumber(currentChooseNumber);
                parentActivity.setSortOrder(currentTypeForSort);
                updateView(true);
                break;
            // A period button always restarts ascending, sets column 1 to 5 and resets pageIndex
            // to 1, so the response replaces the list.
            case R.id.day_rbtn:
                if (FundType.Currency.getValue().equals(filterType)) {
                    orderId = ProfitField.YearProfitRate.getValue();
                } else {
                    orderId = ProfitField.DayGrowth.getValue();
                }
                currentTypeForSort = SortBy.ORDER_ASCENDING.getOrderId();
                currentChooseNumber = 1;
                parentActivity.setCheckedRadioId(R.id.day_rbtn);
                parentActivity.setPageNumber(currentChooseNumber);
                parentActivity.setSortOrder(currentTypeForSort);
                pageIndex = 1;
                updateView(true);
                break;
            case R.id.month_rbtn:
                orderId = ProfitField.MonthProfitRate.getValue();
                currentTypeForSort = SortBy.ORDER_ASCENDING.getOrderId();
                currentChooseNumber = 2;
                parentActivity.setCheckedRadioId(R.id.month_rbtn);
                parentActivity.setPageNumber(currentChooseNumber);
                parentActivity.setSortOrder(currentTypeForSort);
                pageIndex = 1;
                updateView(true);
                break;
            case R.id.season_rbtn:
                orderId = ProfitField.SeasonProfitRate.getValue();
                currentTypeForSort = SortBy.ORDER_ASCENDING.getOrderId();
                currentChooseNumber = 3;
                parentActivity.setCheckedRadioId(R.id.season_rbtn);
                parentActivity.setPageNumber(currentChooseNumber);
                parentActivity.setSortOrder(currentTypeForSort);
                pageIndex = 1;
                updateView(true);
                break;
            case R.id.year_rbtn:
                orderId = ProfitField.OneYearProfitRate.getValue();
                currentTypeForSort = SortBy.ORDER_ASCENDING.getOrderId();
                currentChooseNumber = 4;
                parentActivity.setCheckedRadioId(R.id.year_rbtn);
                parentActivity.setPageNumber(currentChooseNumber);
                parentActivity.setSortOrder(currentTypeForSort);
                pageIndex = 1;
                updateView(true);
                break;
            case R.id.this_year_rbtn:
                orderId = ProfitField.ThisYearProfitRate.getValue();
                currentTypeForSort = SortBy.ORDER_ASCENDING.getOrderId();
                currentChooseNumber = 5;
                parentActivity.setCheckedRadioId(R.id.this_year_rbtn);
                parentActivity.setPageNumber(currentChooseNumber);
                parentActivity.setSortOrder(currentTypeForSort);
                pageIndex = 1;
                updateView(true);
                break;
        }
    }

    /**
     * 重写父类方法，返回子类用于加载的布局. (非 Javadoc)
     * 
     * @param inflater
     *            view加载器
     * @param container
     *            容器类，即父组件
     * @param savedInstanceState
     *            暂时性状态
     * @return 子类的布局view
     * @see android.support.v4.app.Fragment#onCreateView(android.view.
     *      LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. rootView must be set before initViews runs.
        rootView = inflater.inflate(R.layout.fund_market_fragment, null);
        initViews();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the fundInfos index, so position 1 opens the first
        // fund. The index is kept so onActivityResult can update the same row.
        clickPosition = position - 1;
        Intent intent = new Intent(parentActivity, ProductDetailActivity.class);

        // Coupon info is added only when the activity has some.
        if (null != parentActivity.getCoupons()) {
            intent.putExtra("couponInfo", parentActivity.getCoupons());
        }
        intent.putExtra("fundName", fundInfos.get(position - 1).getFundName());
        intent.putExtra("fundCode", fundInfos.get(position - 1).getFundCode());
        intent.putExtra("fundTypeKey", "");
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    /* (non-Javadoc)
     * @see com.privanex.ui.BaseFragment#onResponse(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void onResponse(String requestAPI, String status, String json) {
        // Only screening responses are handled here. Every response is still passed to super
        // afterwards.
        if (requestAPI.equals(Settings.mScreeningInfosCode)) {
            // Stops the refresh indicator on both success and failure.
            fundListView.onRefreshComplete();
            if (JacksonUtils.judgeErrorToObj(parentActivity, status, json, false)) {
                com.privanex.util.ViewUtils.setEmptyViewState(parentActivity, LoadState.loaded, emptyView, null);
                ScreeningInfosListEntity screeningInfosListEntity = JSON.parseObject(json, ScreeningInfosListEntity.class);
                // Page 1 replaces the list and later pages append to it. Example: a second page of
                // 15 rows grows the list from 15 to 30.
                if (pageIndex == 1) {
                    fundInfos.clear();
                }
                fundInfos.addAll(screeningInfosListEntity.getScreeningListData());
                listAdapter.notifyDataSetChanged();
            } else {
                // A failure with no data shows a retry view that asks for the same page again.
                // With data already shown, the list is kept and pageIndex steps back. Example:
                // page 3 fails and pageIndex drops to 2, so the next load-more asks for 3 again.
                if (fundInfos.size() == 0) {
                    com.privanex.util.ViewUtils.setEmptyViewState(parentActivity, LoadState.loadFailed, emptyView,
                            new FundMarketRetryListener(this));
                } else {
                    com.privanex.util.ViewUtils.setEmptyViewState(parentActivity, LoadState.loaded, emptyView, null);
                    if (pageIndex > 1) pageIndex--;
                }
            }
        }
        super.onResponse(requestAPI, status, json);
    }

    /**
     * Maps the column number to the sort field, with the same mapping onClick uses. Columns 0 and
     * 1 depend on the currency type, and a number outside 0 to 5 leaves orderId unchanged.
     */
    private void updateOrderId() {
        switch (currentChooseNumber) {
            case 0:
                if (FundType.Currency.getValue().equals(filterType)) {
                    orderId = ProfitField.TenThousandProfitRate.getValue();
                } else {
                    orderId = ProfitField.CurrentValue.getValue();
                }
                break;
            case 1:
                if (FundType.Currency.getValue().equals(filterType)) {
                    orderId = ProfitField.YearProfitRate.getValue();
                } else {
                    orderId = ProfitField.DayGrowth.getValue();
                }
                break;
            case 2:
                orderId = ProfitField.MonthProfitRate.getValue();
                break;
            case 3:
                orderId = ProfitField.SeasonProfitRate.getValue();
                break;
            case 4:
                orderId = ProfitField.OneYearProfitRate.getValue();
                break;
            case 5:
                orderId = ProfitField.ThisYearProfitRate.getValue();
                break;
        }
    }

    /* (non-Javadoc)
                			 * @see android.support.v4.app.Fragment#setUserVisibleHint(boolean)
                			 */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("isVisibleToUser", filterType + " isVisibleToUser state: " + isVisibleToUser);
        // parentActivity stays null until initViews runs, so visibility hints that arrive before
        // the view is created are ignored.
        if (isVisibleToUser && null != parentActivity) {
            // When the shared choice matches this page's copy, nothing is fetched.
            if (parentActivity.getCheckedRadioId() == lastCurrentNumber && parentActivity.getPageNumber() == currentChooseNumber
                    && parentActivity.getSortOrder() == currentTypeForSort) {
                return;
            }
            currentTypeForSort = parentActivity.getSortOrder();
            lastCurrentNumber = parentActivity.getCheckedRadioId();
            currentChooseNumber = parentActivity.getPageNumber();
            // The new sort starts again at page 1, so the response replaces the list.
            pageIndex = 1;
            updateOrderId();
            updateView(true);
        }
    }
}

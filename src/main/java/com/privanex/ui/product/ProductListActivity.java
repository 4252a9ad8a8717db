/*
 * Lists funds for a chosen fund group, with sorting on two column headers and paged requests.
 * onCreate builds the view, and initView sends a code-group request. Its reply fills codeGroups
 * and the parallel groupNames array and calls selectGroup(0), which sends the first screening
 * request. Screening replies build the adapter once and afterwards replace or extend
 * mScreeningEntity's list, the same list the adapter was given. The fields filterType, sortField,
 * sortWay and startPage hold the current query, and selectGroup, sortBy and requestScreening all
 * read or reset them.
 */
package com.privanex.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.ProductListAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.DialogHelper;
import com.privanex.common.MyApplication;
import com.privanex.common.constant.ApiMethod;
import com.privanex.common.constant.FundType;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.ProfitField;
import com.privanex.entity.CodeGroup;
import com.privanex.entity.CodeGroupListEntity;
import com.privanex.entity.ScreeningInfosListEntity;
import com.privanex.entity.SortBy;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 基金产品列表视图
 *
 */
public class ProductListActivity extends BaseActivity implements android.widget.AdapterView.OnItemClickListener {

    @ViewInject(R.id.product_list_title_middle_btn)
    private Button titleMiddleBtn;

    @ViewInject(R.id.product_list_title_left_ibtn)
    private ImageButton titleLeftIbtn;

    @ViewInject(R.id.product_list_net_value_indicator_iv)
    private ImageView netValueIndicatorIv;

    @ViewInject(R.id.product_list_quarter_growth_rate_indicator_iv)
    private ImageView quarterGrowthIndicatorIv;

    @ViewInject(R.id.product_list_quarter_growth_rate_tv)
    private TextView quarterGrowthTv;

    @ViewInject(R.id.product_list_net_value_tv)
    private TextView netValueTv;

    @ViewInject(R.id.product_list_lv)
    PullToRefreshListView productListLv;

    /**
     * Status view added next to the list; ViewUtils switches it between loading, loaded, empty and
     * failed.
     */
    private View emptyView;

    private ProductListAdapter adapter;

    /**
     * Display names in the same order as codeGroups, so index i names codeGroups.get(i); null
     * until a code-group reply succeeds with at least one group.
     */
    String[] groupNames;

    /**
     * Current group index, passed to the popup as its selected item.
     */
    private int groupIndex = 0;

    /**
     * Group code sent as filterType; the Stock value set in initView is replaced once selectGroup
     * runs.
     */
    String filterType = "";

    /**
     * Never reassigned here, so selectGroup and initView always show the loading state.
     */
    private LoadState viewState = LoadState.loadingIn;

    /**
     * Page sent with each screening request; groups and sorts reset it to 1, and a page-1 reply
     * replaces the list instead of appending.
     */
    int startPage = 1;

    private int pageRows = 15;

    private List<CodeGroup> codeGroups = new ArrayList<CodeGroup>();

    // 默认排序字段：最近一月收益率
    String sortField = ProfitField.MonthProfitRate.getValue();

    // 默认排序顺序：升序
    int sortWay = SortBy.ORDER_ASCENDING.getOrderId();

    private ScreeningInfosListEntity mScreeningEntity;

    /**
     * 页面初始化
     */
    private void initView() {
        filterType = FundType.Stock.getValue();
        emptyView = ViewUtils.getEmptyView(mContext);
        ViewGroup root = (ViewGroup) productListLv.getParent();
        // The status view fills the list's parent and is inserted as its third child.
        root.addView(emptyView, 2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ViewUtils.setEmptyViewState(mContext, viewState, emptyView, null);

        // The keycode is null, so groups are requested by type only, without a loading dialog.
        requestCodeGroups(null, ApiMethod.getFundType.getValue());

        productListLv.setOnItemClickListener(ProductListActivity.this);
        ((ListView)productListLv.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
        productListLv.setOnRefreshListener(mContext, new ProductListPullRefreshListener(this));
    }

    /**
     * 获取选择的基金组
     */
    void selectGroup(int index) {
        // index must be valid for both groupNames and codeGroups, since both are read with it.
        this.groupIndex = index;
        String typeName = getResources().getString(R.string.fund_product_type);
        if (groupNames != null && groupNames.length != 0) {
            if (groupNames.length > 0) {
                typeName = groupNames[index];
                filterType = codeGroups.get(index).getCode();
                updateNameLabels(filterType);
                startPage = 1;
                // Rows of the previous group are cleared at once so they do not show while the new
                // group loads.
                if (mScreeningEntity != null &&
                        mScreeningEntity.getScreeningListData() != null &&
                        mScreeningEntity.getScreeningListData().size() > 0) {
                    mScreeningEntity.getScreeningListData().clear();
                    adapter.notifyDataSetChanged();
                }
                ViewUtils.setEmptyViewState(mContext, viewState, emptyView, null);

                netValueIndicatorIv.clearAnimation();
                // Sorting goes back to the field defaults, monthly profit rate ascending, with the
                // month indicator shown and the net-value indicator hidden.
                sortWay = SortBy.ORDER_ASCENDING.getOrderId();
                quarterGrowthIndicatorIv.setVisibility(View.VISIBLE);
                netValueIndicatorIv.setVisibility(View.GONE);
                sortField = ProfitField.MonthProfitRate.getValue();
                // No loading dialog here; the status view shows the loading state instead.
                requestScreening(filterType, false, sortField, sortWay);
            }
            titleMiddleBtn.setText(typeName);
        }
    }

    /**
     * 处理后台请求时返回值为空的情况
     */
    private void handleEmptyState(int data, String errorCode) {
        // The empty state appears only when the list is empty and the server reported the
        // empty-data code; an empty list with any other code keeps the loaded state.
        if (data == 0 && errorCode.equals(Settings.onResponseEmptyData)) {
            ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, emptyView, new ProductListCurrentValueListener(this));
        }
    }

    @Override
    @OnClick( { R.id.product_list_title_left_ibtn, R.id.product_list_title_right_ibtn, R.id.product_list_title_middle_btn,
            R.id.product_list_net_value_rl, R.id.product_list_quarter_growth_rate_rl })
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.product_list_title_left_ibtn:
            finish();
            break;

        case R.id.product_list_title_right_ibtn:
            startActivity(new Intent(mContext, ProductSearchActivity.class));
            break;

        case R.id.product_list_title_middle_btn:
            if (groupNames != null && groupNames.length != 0) {
                DialogHelper.showHomeTopPopup(
                        ProductListActivity.this,
                        null,
                        groupNames,
                        titleLeftIbtn,
                        Gravity.CENTER,
                        groupIndex,
                        new ProductListItemClickListener(ProductListActivity.this));
            }
            break;

        case R.id.product_list_net_value_rl:
            // For currency funds the net-value header sorts by YearProfitRate, matching the
            // swapped labels set in updateNameLabels.
            if (FundType.Currency.getValue().equals(filterType)) {
                sortBy(ProfitField.YearProfitRate.getValue());
            } else {
                sortBy(ProfitField.CurrentValue.getValue());
            }
            break;

        case R.id.product_list_quarter_growth_rate_rl:
            sortBy(ProfitField.MonthProfitRate.getValue());
            break;
        }
    }

    /**
     * 指定字段排序
     */
    private void sortBy(String sortField) {
        startPage = 1;
        // The two header fields share the net-value indicator, and every other field uses the
        // month indicator.
        if (sortField.equals(ProfitField.CurrentValue.getValue())
                || sortField.equals(ProfitField.YearProfitRate.getValue())) {
            // The fields are compared with ==, and both sides come from ProfitField getValue. A
            // repeated click flips the direction: ascending becomes descending with the up
            // animation, then back to ascending with the down animation.
            if (sortField == this.sortField) {
                if (sortWay == SortBy.ORDER_DESCENDING.getOrderId()) {
                    sortWay = SortBy.ORDER_ASCENDING.getOrderId();
                    netValueIndicatorIv.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.indicator_to_down_anim));
                } else {
                    sortWay = SortBy.ORDER_DESCENDING.getOrderId();
                    netValueIndicatorIv.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.indicator_to_up_anim));
                }
            } else {
                // Switching from the other header starts ascending and moves the visible indicator
                // to this column.
                quarterGrowthIndicatorIv.clearAnimation();
                sortWay = SortBy.ORDER_ASCENDING.getOrderId();
                quarterGrowthIndicatorIv.setVisibility(View.GONE);
                netValueIndicatorIv.setVisibility(View.VISIBLE);
            }
        } else {
            if (sortField == this.sortField) {
                if (sortWay == SortBy.ORDER_DESCENDING.getOrderId()) {
                    sortWay = SortBy.ORDER_ASCENDING.getOrderId();
                    quarterGrowthIndicatorIv.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.indicator_to_down_anim));
                } else {
                    sortWay = SortBy.ORDER_DESCENDING.getOrderId();
                    quarterGrowthIndicatorIv.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.indicator_to_up_anim));
                }
            } else {
                netValueIndicatorIv.clearAnimation();
                sortWay = SortBy.ORDER_ASCENDING.getOrderId();
                quarterGrowthIndicatorIv.setVisibility(View.VISIBLE);
                netValueIndicatorIv.setVisibility(View.GONE);
            }
        }
        // The field is stored after the comparison above, so the next click is compared with this
        // one.
        this.sortField = sortField;
        requestScreening(filterType, true, sortField, sortWay);
    }

    /**
     * 请求基金信息列表
     */
    final void requestScreening(String filterType, boolean needLoadingDialog, String sortField, int sortWay) {
        // Every query value comes from the arguments or fields, including the current page and 15
        // rows per page.
        HashMap<String, Object> pramas = new HashMap<String, Object>();
        pramas.put("instId", Settings.InstId);
        // The user ID is read from the application's user info on every request.
        pramas.put("userId", ((MyApplication)getApplication()).getUserInfo().getUserID());
        pramas.put("isFocus", "1");
        pramas.put("filterType", filterType);
        pramas.put("orderID", sortField);
        pramas.put("sortWay", sortWay);
        pramas.put("pageRows", pageRows);
        pramas.put("startPage", startPage);
        pramas.put("cacheLevel", "1");
        PackageManager.getInstance()
                .SendPackage(mContext, needLoadingDialog, this, Settings.mScreeningInfosCode, pramas);
    }

    /**
     * 打开基金详情页
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 打开详情
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        // 基金名称
        intent.putExtra("fundName", mScreeningEntity.getScreeningListData()
                .get(position - 1).getFundName());
        // 基金代码
        intent.putExtra("fundCode", mScreeningEntity.getScreeningListData()
                .get(position - 1).getFundCode());
        // 基金类型
        intent.putExtra("fundTypeKey", mScreeningEntity.getScreeningListData()
                .get(position - 1).getFundTypeKey());
        // List positions are one ahead of the data, so position 1 opens the fund at index 0.
        startActivity(intent);
    }

    /**
     * 更新列表内容
     */
    @Override
    public void onResponse(String requestCode, String errorCode, String responseString) {
        super.onResponse(requestCode, errorCode, responseString);
        // A pending pull-to-refresh is ended on every reply, success or not.
        if (productListLv.isRefreshing()) {
            productListLv.onRefreshComplete();
        }

        if (JacksonUtils.judgeErrorToObj(mContext, errorCode, responseString, false)) {
            // 初始化填充列表，使用adapter
            if (requestCode.equals(Settings.mScreeningInfosCode)) {
                ScreeningInfosListEntity data = JSON.parseObject(responseString,
                        ScreeningInfosListEntity.class);
                // The first screening reply creates the adapter around that reply's list, and
                // later replies edit that list in place.
                if (adapter == null) {
                    ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
                    mScreeningEntity = data;
                    adapter = new ProductListAdapter(mContext, mScreeningEntity.getScreeningListData());
                    productListLv.setAdapter(adapter);
                    handleEmptyState(mScreeningEntity.getScreeningListData().size(), data.getErrorCode());
                } else {
                    productListLv.onRefreshComplete();
                    // On page 1 old rows are cleared only if the reply has data. For example, 15
                    // old rows and 15 new rows leave 15 rows, while an empty page-1 reply keeps
                    // the old 15 and no empty state is shown. Any other page is appended, so page
                    // 2 brings 15 rows to 30.
                    if (startPage == 1) {
                        if (data.getScreeningListData().size() > 0) {
                            mScreeningEntity.getScreeningListData().clear();
                        }
                    }
                    mScreeningEntity.getScreeningListData().addAll(data.getScreeningListData());
                    adapter.notifyDataSetChanged();
                    ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
                    handleEmptyState(mScreeningEntity.getScreeningListData().size(), data.getErrorCode());
                }
            } else if (Settings.mCodeGroupCode.equals(requestCode)) {
                CodeGroupListEntity dataCode = JSON.parseObject(responseString, CodeGroupListEntity.class);
                // codeGroups is appended, not replaced, and this runs before the success check.
                codeGroups.addAll(dataCode.getList());
                if (dataCode.getErrorCode().equals(Settings.onResponseSuccess)) {
                    if (codeGroups.size() > 0) {
                        groupNames = new String[codeGroups.size()];
                        for (int i = 0; i < groupNames.length; i++) {
                            CodeGroup codeGroup = codeGroups.get(i);
                            groupNames[i] = codeGroup.getValue();
                        }
                        // Selecting the first group sends the first fund request.
                        selectGroup(0);
                    }
                }
            }
        } else {
            // Only the two requests made here switch to the failed state, which offers a retry
            // listener.
            if (Settings.mScreeningInfosCode.equals(requestCode) || Settings.mCodeGroupCode.equals(requestCode)) {
                ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, new ProductListRetryListener(this));
            }
        }
    }

    /**
     * 基金类型和货币型基金的"净值"、"季度增长率"排序字段名称对调
     */
    private void updateNameLabels(String filterType) {
        // The currency type relabels both headers (seven-day rate and three-month rate), and all
        // other types show current net value and quarterly growth.
        if (FundType.Currency.getValue().equals(filterType)) {
            netValueTv.setText(getString(R.string.seven_days_rate));
            quarterGrowthTv.setText(R.string.three_month_rate_abbr);
        } else {
            netValueTv.setText(getString(R.string.current_net_value));
            quarterGrowthTv.setText(R.string.Quarter_Growth_rate_short_abbr);
        }
    }

    /**
     * 获取基金code
     */
    public void requestCodeGroups(String code, String type) {
        HashMap<String, Object> pramas = new HashMap<String, Object>();
        pramas.put("instId", Settings.InstId);
        pramas.put("keycode", code);
        pramas.put("keyGroup", type);
        PackageManager.getInstance().SendPackage(mContext, false, this, Settings.mCodeGroupCode, pramas);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        // initView runs after the layout is set because it reads the list's parent view.
        initView();
    }

}

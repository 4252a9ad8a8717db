/*
 * Shows the optional product list on a two-page ViewPager, with non-monetary funds on page 0,
 * monetary funds on page 1 and a half-width indicator under the title tabs. initView requests the
 * screening list sorted by current value, descending, and onResponse splits the reply by fund type
 * into two lists. The first successful reply creates both FundListFragment pages and the adapter.
 * Later replies, sent from onResume once the pages exist, refill the lists and call refresh on
 * each fragment. A failed reply switches the empty view to its failed state.
 */
package com.privanex.ui.commodity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.MyApplication;
import com.privanex.common.constant.FundType;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.ProfitField;
import com.privanex.entity.CouponsInfo;
import com.privanex.entity.ScreeningInfos;
import com.privanex.entity.ScreeningInfosListEntity;
import com.privanex.entity.SortBy;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自选产品;
 */
public class OptionalProductActivity extends BaseActivity {
    @ViewInject(R.id.optional_product_vp)
    private ViewPager productViewPager;
    @ViewInject(R.id.optional_product_title_indicator_v)
    private View titleIndicator;
    @ViewInject(R.id.optional_product_title_rgp)
    RadioGroup titleRadioGroup;

    /**
     * 优惠券信息
     */
    private CouponsInfo couponsInfo;

    /**
     * Created empty in initView and only cleared and refilled after that, never reassigned.
     */
    private List<ScreeningInfos> monetaryProducts;
    private List<ScreeningInfos> nonMonetaryProducts;

    private int screenWidth;
    /**
     * 非货币基金而索引是第一页。
     */
    private final int nonMonetaryIndex = 0;
    /**
     * 货币基金以而索引是第二页。
     */
    private final int monetaryIndex = 1;

    /**
     * Both are created together on the first successful reply, so a null monetaryFragment means
     * nothing has been built yet.
     */
    private FundListFragment nonMonetaryFragment;
    private FundListFragment monetaryFragment;
    /**
     * Page order is nonMonetaryFragment then monetaryFragment, matching nonMonetaryIndex and
     * monetaryIndex.
     */
    private  List<Fragment> fragments = new ArrayList<Fragment>();
    private FundPagerAdapter pagerAdapter;

    /**
     * 空数据视图状态
     */
    private View emptyView;

    public CouponsInfo getCouponsInfo() {
        // Null when the starting intent carried no "couponsInfo" extra.
        return couponsInfo;
    }

    /**
     * The "filterType" key is always the literal "Null". The result comes back through onResponse
     * under Settings.mScreeningInfosCode.
     */
    final void loadScreeningInfos(final String orderField, final int sortWay) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("instId", Settings.InstId);
        paramMap.put("userId", ((MyApplication) getApplication()).getUserInfo().getUserID());
        paramMap.put("isFocus", "0");
        paramMap.put("filterType", "Null");
        paramMap.put("orderID", orderField);
        paramMap.put("sortWay", sortWay);
        paramMap.put("pageRows", -1);
        paramMap.put("startPage", -1);
        paramMap.put("cacheLevel", "1");

        PackageManager.getInstance().SendPackage(mContext,
                false,
                this,
                Settings.mScreeningInfosCode,
                paramMap);
    }

    /**
     * The indicator is half the screen wide and shifted by index widths, e.g. a 1080 px screen
     * gives width 540 with margin 0 for index 0 and 540 for index 1. screenWidth must be set
     * first, as initView does before its first call.
     */
    void moveIndicator(int index) {
        RelativeLayout.LayoutParams indictorlayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        indictorlayoutParams.width = screenWidth / 2;
        indictorlayoutParams.leftMargin = indictorlayoutParams.width * index;
        titleIndicator.setLayoutParams(indictorlayoutParams);
    }

    //将产品分为货币基金跟非货币基金
    private void classifyProducts(List<ScreeningInfos> products){
        // This only appends, so callers clear both lists first. Every type other than Currency,
        // a null one too, goes to the non-monetary list.
        for(ScreeningInfos screeningInfos:products){
            if(FundType.Currency.getValue().equals(screeningInfos.getFundTypeKey())){
                monetaryProducts.add(screeningInfos);
            }else{
                nonMonetaryProducts.add(screeningInfos);
            }
        }
    }

    private void initView() {
        mTitleMiddleTv.setText(getString(R.string.personal_selected_ic_product));
        mTitleRightIbtn.setVisibility(View.INVISIBLE);
        monetaryProducts = new ArrayList<ScreeningInfos>();
        nonMonetaryProducts = new ArrayList<ScreeningInfos>();
        //空数据视图
        emptyView = ViewUtils.getEmptyView(mContext);
        ((ViewGroup)productViewPager.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        // Stays in the loading state until the first reply replaces it.
        ViewUtils.setEmptyViewState(mContext, LoadState.loadingIn, emptyView, null);

        screenWidth = AppUtils.getScreenWidth(this);
        moveIndicator(nonMonetaryIndex);
        productViewPager.setOnPageChangeListener(new OptionalProductPageListener(this));
        loadScreeningInfos(ProfitField.CurrentValue.getValue(),
                SortBy.ORDER_DESCENDING.getOrderId());
    }

    @Override
    @OnClick({R.id.title_left_ibtn, R.id.optional_product_non_monetary_fund_rbtn, R.id.optional_product_monetary_fund_rbtn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_ibtn:
                finish();
                break;
            case R.id.optional_product_non_monetary_fund_rbtn:
                // Tab taps move the indicator and the pager together to the same index.
                moveIndicator(nonMonetaryIndex);
                productViewPager.setCurrentItem(nonMonetaryIndex);
                break;
            case R.id.optional_product_monetary_fund_rbtn:
                moveIndicator(monetaryIndex);
                productViewPager.setCurrentItem(monetaryIndex);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optional_product_activity);
        DataBaseUtils.saveOperateTrackItem(OptionalProductActivity.this,"A0036");
        // Null when the intent has no "couponsInfo" extra.
        couponsInfo = (CouponsInfo) getIntent().getSerializableExtra("couponsInfo");
        initView();
    }

    @Override
    public void onResponse(String apiCode, String errCode, String response) {
        super.onResponse(apiCode, errCode, response);

        if (apiCode.equals(Settings.mScreeningInfosCode)) {
            boolean isSuccess = JacksonUtils.judgeErrorToObj(mContext, errCode,
                    response, false);
            if (isSuccess) {
                final ScreeningInfosListEntity screeningInfosListEntity = JSON.parseObject(response, ScreeningInfosListEntity.class);
                //关闭通用空数据视图
                ViewUtils.setEmptyViewState(mContext, LoadState.loaded, null, emptyView, null);
                // An empty-data reply clears both lists so no old funds remain; any other
                // successful reply is classified afresh.
                if (screeningInfosListEntity.getErrorCode().equals(
                        Settings.onResponseEmptyData)) {
                    monetaryProducts.clear();
                    nonMonetaryProducts.clear();
                } else {
                    monetaryProducts.clear();
                    nonMonetaryProducts.clear();
                    classifyProducts(screeningInfosListEntity.getScreeningListData());

                }
                // First successful reply: build the pages once around the two lists.
                if (monetaryFragment == null) {
                    monetaryFragment = new FundListFragment(monetaryProducts, 0);
                    nonMonetaryFragment = new FundListFragment(nonMonetaryProducts, 1);
                    fragments.add(nonMonetaryFragment); //非货币基金
                    fragments.add(monetaryFragment); //货币基金
                    pagerAdapter = new FundPagerAdapter(getSupportFragmentManager(), fragments);
                    productViewPager.setAdapter(pagerAdapter);

                    // Opens on the non-monetary page, matching where initView placed the
                    // indicator.
                    productViewPager.setCurrentItem(nonMonetaryIndex); //默认选择到非货币基金页面
                } else {
                    // Later replies keep the existing fragments and refresh both after their lists
                    // were refilled above.
                    monetaryFragment.refresh();
                    nonMonetaryFragment.refresh();
                }
            } else {
                // The failed state carries OptionalProductSortListener as its click handler.
                ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, null, emptyView, new OptionalProductSortListener(OptionalProductActivity.this));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, when initView has already sent the first
        // request, so this check skips a duplicate until the pages exist; after that every return
        // to the screen reloads.
        if (nonMonetaryFragment != null) {
            loadScreeningInfos(ProfitField.CurrentValue.getValue(), SortBy.ORDER_DESCENDING.getOrderId());
        }
    }
}

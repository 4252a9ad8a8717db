/*
 * Shows one fund's details in three tabs: brief introduction, asset allocation with top-ten stock
 * positions, and dividends. The fund code comes from arguments set by the constructor.
 * onCreateView injects views and calls initView, which applies the currency mode, opens the
 * starting tab, loads that tab's data if missing and always requests the asset structure. All
 * requests go through PackageManager with this fragment as the receiver. onResponse dispatches by
 * action name to fill the dividend list, the stock position list or the pie chart, and the three
 * answers may arrive in any order. setProductInfo supplies the fund's metadata separately and
 * writes to injected views, so it must follow onCreateView.
 */
package com.privanex.ui.commodity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.PieChart;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.FundType;
import com.privanex.entity.DividentDetailInfo;
import com.privanex.entity.FundDividentDetailListInfoEntity;
import com.privanex.entity.FundPropertyStructureDataEntity;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.entity.PropertyStructureInfo;
import com.privanex.entity.TenShigekuraDetailInfo;
import com.privanex.entity.TenShigekuraListInfoEntity;
import com.privanex.ui.BaseFragment;
import com.privanex.ui.product.InvestStrategyActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.widget.nonegridlistview.NoneListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint check triggered by the two-argument constructor below.
 */
@SuppressLint("ValidFragment")
public class ProductDetailFragment extends BaseFragment {
    
    private FundPropertyStructureDataEntity propertyStructureData;
    /**
     * Null until the first successful dividend response; while it is null, the dividend tab still
     * needs loading.
     */
    private List<DividentDetailInfo> dividendList;
    /**
     * Same role for the top-ten stock positions: null until a successful response, then replaced
     * wholesale by each later one.
     */
    private List<TenShigekuraDetailInfo> stockPositionList;
    
    @ViewInject(R.id.asset_allocation_btn_ly) private RelativeLayout assetAllocationBtnLayout;
    
    @ViewInject(R.id.brief_introduction_detail_ly) private LinearLayout briefIntroductionDetailLayout;
    @ViewInject(R.id.asset_allocation_detail_ly)  private LinearLayout assetAllocationDetailLayout;
    @ViewInject(R.id.dividend_distribution_detail_ly) private LinearLayout dividendDetailLayout;
    
    @ViewInject(R.id.brief_introduction_btn_index_v) private View briefIntroductionIndexView;
    @ViewInject(R.id.asset_allocation_btn_index_v) private View assetAllocationIndexView;
    @ViewInject(R.id.divident_btn_index_v) private View dividendIndexView;
    
    @ViewInject(R.id.product_detail_fund_manage_tv) private TextView fundManageTv;
    @ViewInject(R.id.product_detail_fund_company_tv) private TextView fundCompanyTv;
    @ViewInject(R.id.product_detail_founded_time_tv) private TextView foundedTimeTv;
    @ViewInject(R.id.product_detail_share_of_the_scale_tv) private TextView shareScaleTv;
    @ViewInject(R.id.product_detail_asset_size_tv) private TextView assetSizeTv;
    @ViewInject(R.id.product_detail_purchase_person_count_tv) private TextView purchaseCountTv;
    
    @ViewInject(R.id.dividend_distribution_lv) private NoneListView dividendListView;
    @ViewInject(R.id.this_fund_have_not_divident_tv) private TextView noDividendTv;
    
    @ViewInject(R.id.ten_shigekura_lv) private NoneListView stockPositionListView;
    
    @ViewInject(R.id.property_structure_prompt_tv) private TextView propertyPromptTv;
    @ViewInject(R.id.property_structure_pieChart) private PieChart propertyPieChart;
    @ViewInject(R.id.property_structrue_rgp) private RadioGroup propertyRadioGroup;
    
    private ProductDetailInfo productInfo;
    
    /**
     * Tab index: 0 is the brief introduction, 1 asset allocation, 2 dividends. Set by the
     * constructor and by showTab.
     */
    private int selectedTab = 0;
    /**
     * Starts true, which hides the asset-allocation tab button until setProductInfo reports a
     * non-currency fund type.
     */
    private boolean currencyFund = true;
    private String fundCode = null;
    
    public ProductDetailFragment() {
        super();
    }
    
    /**
     * Only the fund code is stored in arguments. selectedTab is not, so a fragment recreated
     * through the no-argument constructor starts on tab 0.
     */
    public ProductDetailFragment(int pSelectedTab, String pFundCode) {
        super();
        selectedTab = pSelectedTab;
        fundCode = pFundCode;
        Bundle arguments = new Bundle();
        arguments.putString("fundCode", pFundCode);
        setArguments(arguments);
    }

    private void initView() {
        // Applies the current mode first, so with the default the asset-allocation button stays
        // hidden until product info arrives.
        setCurrencyMode(currencyFund);
        showTab(selectedTab);
        // Only the starting tab's data is requested here; the other tabs load on their first
        // click.
        if(selectedTab == 1 && stockPositionList == null) {
            loadStockPositions();
        } else if(selectedTab == 2 && dividendList == null) {
            loadDividends();
        }
        
        propertyPromptTv.setVisibility(View.GONE);
        // An empty no-data text keeps the chart blank while loading. onResponse swaps in the
        // empty-data message once the structure arrives.
        propertyPieChart.setNoDataText("");
        
        // Requested for every fund type, even when the asset-allocation button is hidden.
        loadPropertyStructure();
    }
    
    /**
     * 加载分红数据
     */
    private void loadDividends() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("instId", Settings.InstId);
        param.put("fundCode", fundCode);
        param.put("cacheLevel", "2");
        
        PackageManager.getInstance().SendPackage(activity, false, this,
                Settings.mFundDividentDetailCode, param);
    }
    
    /**
     * 加载十大重仓数据
     */
    private void loadStockPositions() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("instId", Settings.InstId);
        param.put("fundCode", fundCode);
        // First page of ten rows, matching the top-ten positions list.
        param.put("startPage", 1);
        param.put("pageRows", 10);
        param.put("cacheLevel", "2");
        
        PackageManager.getInstance().SendPackage(activity, false, this,
                Settings.mTenShigekuraCode, param);
    }
    
    private void loadPropertyStructure() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("instId", Settings.InstId);
        param.put("fundCode", fundCode);
        param.put("cacheLevel", "2");
        
        PackageManager.getInstance().SendPackage(activity, false, this,
                Settings.mFundPropertyStructureDataCode, param);
    }
    
    /**
     * Copies productInfo fields into the injected text views, so productInfo must be non-null and
     * injection must already be done.
     */
    private void bindFundInfo() {
        fundManageTv.setText(productInfo.getDeposit());
        fundCompanyTv.setText(productInfo.getManage());
        foundedTimeTv.setText(productInfo.getBulidTime());
        shareScaleTv.setText(productInfo.getShareTotal());
        // Combines two fields: asset total A and end time E give "A  (" followed by the close_stop
        // string, E and ")".
        assetSizeTv.setText(
                productInfo.getAsstTotal()+"  (" + getString(R.string.close_stop) + productInfo.getEndTime()
                + ")");
        purchaseCountTv.setText(productInfo.getApplyNumber());
    }
    
    public void showTab(int pSelectIndex) {
        // Hides every section and indicator first, so exactly one pair is visible for an index
        // from 0 to 2.
        briefIntroductionDetailLayout.setVisibility(View.GONE);
        assetAllocationDetailLayout.setVisibility(View.GONE);
        dividendDetailLayout.setVisibility(View.GONE);
        
        briefIntroductionIndexView.setVisibility(View.GONE);
        assetAllocationIndexView.setVisibility(View.GONE);
        dividendIndexView.setVisibility(View.GONE);
        
        // An index outside 0 to 2 leaves everything hidden but is still stored in selectedTab.
        switch(pSelectIndex) {
        case 0:
            briefIntroductionDetailLayout.setVisibility(View.VISIBLE);
            briefIntroductionIndexView.setVisibility(View.VISIBLE);
            break;
        case 1:
            assetAllocationDetailLayout.setVisibility(View.VISIBLE);
            assetAllocationIndexView.setVisibility(View.VISIBLE);
            break;
        case 2:
            dividendDetailLayout.setVisibility(View.VISIBLE);
            dividendIndexView.setVisibility(View.VISIBLE);
            break;
        }
        
        selectedTab = pSelectIndex;
    }
    
    public void setProductInfo(ProductDetailInfo pProductInfo) {
        productInfo = pProductInfo;
        // equals is called on the constant, so a null fund type key counts as non-currency instead
        // of throwing.
        if(FundType.Currency.getValue().equals(productInfo.getFundTypeKey())) {
            currencyFund = true;
        } else {
            currencyFund = false;
        }
        setCurrencyMode(currencyFund);
        bindFundInfo();
    }
    
    /**
     * Shows the asset-allocation tab button only for non-currency funds and records the mode for
     * later calls.
     */
    public void setCurrencyMode(boolean pCurrency) {
        if(pCurrency) {
            assetAllocationBtnLayout.setVisibility(View.GONE);
        } else {
            assetAllocationBtnLayout.setVisibility(View.VISIBLE);
        }
        
        currencyFund = pCurrency;
    }

    @Override
    @OnClick(
        {
            R.id.brief_introduction_btn_ly,
            R.id.asset_allocation_btn_ly,
            R.id.divident_btn_ly,
            
            R.id.product_detail_fund_manage_layout,
            R.id.product_detail_fund_company_layout,
            R.id.product_detail_invest_strategy_layout,
        })
    public void onClick(View v) {
        // Lets the base fragment handle the click first.
        super.onClick(v);
        switch(v.getId()) {
        case R.id.brief_introduction_btn_ly:
            showTab(0);
            break;
            
        case R.id.asset_allocation_btn_ly:
            // Loads only while the list is still null. A failed request leaves it null, so the
            // next tap tries again.
            if(stockPositionList == null) {
                loadStockPositions();
            }
            showTab(1);
            break;
            
        case R.id.divident_btn_ly:
            if(dividendList == null) {
                loadDividends();
            }
            showTab(2);
            break;
            
        case R.id.product_detail_fund_manage_layout:
            // Opens the manager introduction page with this fund's code appended as a query
            // parameter.
            AppUtils.goToProfitInstructionActivity(activity, " ", "http://fundapp.example:60060/html/app/manager-intro.html?fundCode="
                + fundCode, 1);
            break;
        case R.id.product_detail_fund_company_layout:
            // Ignored until setProductInfo has run; the next screen receives productInfo as an
            // extra.
            if (productInfo != null) {
                Intent fundCompanyIntent = new Intent(activity, FundCompanyActivity.class);
                fundCompanyIntent.putExtra("fundInfo", productInfo);
                startActivity(fundCompanyIntent);
            }
            break;
        case R.id.product_detail_invest_strategy_layout:
            if (productInfo != null) {
                Intent investStrategyIntent = new Intent(activity, InvestStrategyActivity.class);
                investStrategyIntent.putExtra("fundInfo", productInfo);
                startActivity(investStrategyIntent);
            }
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer,
            Bundle pSavedInstanceState) {
        rootView = pInflater.inflate(R.layout.product_detail_b_a_d_fragment, null);
        // Injection must come before initView, which uses the injected views.
        ViewUtils.inject(this, rootView);
        // Reads the fund code back from arguments, which also covers a fragment recreated through
        // the no-argument constructor.
        fundCode = getArguments().getString("fundCode");
        
        initView();
        return rootView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(String pActionName, String pErrorcode, String pMessage) {
        super.onResponse(pActionName, pErrorcode, pMessage);
        // Each of the three request codes is handled independently; responses with any other
        // action name only reach the base class.
        if (pActionName.equals(Settings.mFundDividentDetailCode)) {

            if (JacksonUtils.judgeErrorToObj(activity, pErrorcode, pMessage, true)) {
                FundDividentDetailListInfoEntity dividEntity = JSON.parseObject(pMessage, FundDividentDetailListInfoEntity.class);
                // Reuses the list and clears it first, so a repeated response replaces rows
                // instead of duplicating them. The list is non-null afterwards, so the tab is not
                // reloaded.
                if (dividendList == null) {
                    dividendList = new ArrayList<DividentDetailInfo>();
                }else{
                    dividendList.clear();
                }
                
                dividendList.addAll(dividEntity.getDividendInfo());
                // SimpleAdapter needs one map per row. The keys exDate, payDate and div are
                // matched by position to the three TextView ids passed below.
                List<Map<String,Object>> listForDisplays = new ArrayList<Map<String,Object>>();
                for (DividentDetailInfo divid : dividendList) {
                    Map<String,Object> mapDisplays = new HashMap<String, Object>();
                    mapDisplays.put("exDate", divid.getExDate());
                    mapDisplays.put("payDate", divid.getPayDate());
                    mapDisplays.put("div", divid.getDiv());
                    listForDisplays.add(mapDisplays);
                }
                SimpleAdapter simpleAdapter = new SimpleAdapter(activity, 
                        listForDisplays , R.layout.fund_divident_detail_list_item,
                        new String[]{"exDate","payDate","div"},
                        new int[]{R.id.ex_divident_date_tv,R.id.divident_date_tv,R.id.distribution_plan_tv});
                dividendListView.setAdapter(simpleAdapter);
                
                // Shows the no-dividend notice when the response holds no entries.
                if(dividendList==null || dividendList.size()==0){
                    noDividendTv.setVisibility(View.VISIBLE);
                }
            }
        } else if (pActionName.equals(Settings.mTenShigekuraCode)) {

            if (JacksonUtils.judgeErrorToObj(activity, pErrorcode, pMessage, true)) {
                TenShigekuraListInfoEntity stockPositionEntity = JSON.parseObject(pMessage, TenShigekuraListInfoEntity.class);
                // Replaces the list and builds a fresh adapter on each response; the adapter also
                // receives this fragment.
                stockPositionList = stockPositionEntity.getStockPosition();
                TenShigekuraListAdapter stockPositionAdapter = new TenShigekuraListAdapter(
                        this, activity, stockPositionList);
                stockPositionListView.setAdapter(stockPositionAdapter);
            }
        } else if (pActionName.equals(Settings.mFundPropertyStructureDataCode)) {
            
            if (JacksonUtils.judgeErrorToObj(activity, pErrorcode, pMessage, true)) {
                // Kept in a field, though only this method reads it in the shown code.
                propertyStructureData = JSON.parseObject(pMessage, FundPropertyStructureDataEntity.class);
                // Only categories with a positive share get an entry, in the order stock, bond,
                // bank and clearing, other, so the list can end up empty.
                List<PropertyStructureInfo> propertyStructureList = new ArrayList<PropertyStructureInfo>();
                
                //股票比例
                if(Double.parseDouble(StringUtils.ChangeIllegalStringForNum(propertyStructureData.getAssetsProportion().getStocksValPort())) > 0) {
                    // Reached only when the sanitized share parses above zero. The sanitized
                    // string becomes the slice value, while the raw string plus a percent suffix
                    // becomes the label. For example, a stock share of 35.2 gives asset 35.2 and a
                    // label of 35.2 followed by the percent text.
                    PropertyStructureInfo info = new PropertyStructureInfo();
                    info.setAssetid(0);
                    info.setAssetName(getString(R.string.stock_class));
                    info.setAsset(StringUtils.ChangeIllegalStringForNum(propertyStructureData.getAssetsProportion().getStocksValPort()));
                    info.setAssetMoney(propertyStructureData.getAssetsProportion().getStocksValPort()+getString(R.string.commodity_display_value_precent));
                    propertyStructureList.add(info);
                }
                
                //债券比例
                if(Double.parseDouble(StringUtils.ChangeIllegalStringForNum(propertyStructureData.getAssetsProportion().getBondValPort())) > 0) {
                    PropertyStructureInfo info = new PropertyStructureInfo();
                    // Ids are fixed per category (stock 0, bond 3, bank 2, other 4) and do not
                    // follow the order in which entries are added.
                    info.setAssetid(3);
                    info.setAssetName(getString(R.string.bond_class));
                    info.setAsset(StringUtils.ChangeIllegalStringForNum(propertyStructureData.getAssetsProportion().getBondValPort()));
                    info.setAssetMoney(propertyStructureData.getAssetsProportion().getBondValPort()+getString(R.string.commodity_display_value_precent));
                    propertyStructureList.add(info);
                }
                
                //银行存款和清算备付
                if(Double.parseDouble(StringUtils.ChangeIllegalStringForNum(propertyStructureData.getAssetsProportion().getBankValPort())) > 0) {
                    PropertyStructureInfo info = new PropertyStructureInfo();
                    info.setAssetid(2);
                    info.setAssetName(getString(R.string.cash_class));
                    info.setAsset(StringUtils.ChangeIllegalStringForNum(propertyStructureData.getAssetsProportion().getBankValPort()));
                    info.setAssetMoney(propertyStructureData.getAssetsProportion().getBankValPort()+getString(R.string.commodity_display_value_precent));
                    propertyStructureList.add(info);
                }
                
                //其他
                if(Double.parseDouble(StringUtils.ChangeIllegalStringForNum(propertyStructureData.getAssetsProportion().getOtherValPort())) > 0) {
                    PropertyStructureInfo info = new PropertyStructureInfo();
                    info.setAssetid(4);
                    info.setAssetName(getString(R.string.other_class));
                    info.setAsset(StringUtils.ChangeIllegalStringForNum(propertyStructureData.getAssetsProportion().getOtherValPort()));
                    info.setAssetMoney(propertyStructureData.getAssetsProportion().getOtherValPort()+getString(R.string.commodity_display_value_precent));
                    propertyStructureList.add(info);
                }
                
                // From this point the chart shows the empty-data message if no category qualified.
                propertyPieChart.setNoDataText(getString(R.string.property_structure_empty_data));
                // Passes the entries, chart and radio group together to the shared ViewUtils
                // helper in one call.
                com.privanex.util.ViewUtils.setPieChartProperty(activity, propertyPieChart, propertyStructureList, true, propertyRadioGroup);
            }
        }
    }

}

/*
 * Home fragment for recommended products: a list whose header holds a banner carousel, three
 * shortcut tiles and the coupleEbao profit rate, with a footer below it. setupViews runs once from
 * onCreateView. It restores the last product list and rate from shared preferences, builds the
 * header and the empty view, creates an empty carousel, then requests a fresh list. onResponse
 * shows that reply and caches it again. Banners are requested on resume while none are held, and
 * each time the fragment is shown again; refreshBanners rebuilds the pager from the banners field,
 * and handleBannerClick routes taps by the banner's type code.
 */
package com.privanex.ui.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.CommodityListAdapter;
import com.privanex.common.DialogHelper;
import com.privanex.common.constant.BannerType;
import com.privanex.common.constant.CommunitySection;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.BannerDetailInfo;
import com.privanex.entity.CommodityFragmentFundDetailsInfo;
import com.privanex.entity.CommodityFragmentListItemInfo;
import com.privanex.entity.CommodityListEntity;
import com.privanex.ui.BaseFragment;
import com.privanex.ui.combination.CombinationRechargeActivity;
import com.privanex.ui.combination.CoupleEbaoActivity;
import com.privanex.ui.product.ProductDetailActivity;
import com.privanex.ui.talent.FansGroupActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.ImageUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.SharedPreferenceUtils;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.nonegridlistview.NoneListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好产品;
 */
public class CommodityFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * One dot per real banner and none for the wrap-around copies, so with two or more banners
     * pager index i shows the banner of dot i-1.
     */
    ImageView[] guideDots;
    /**
     * Pager pages, rebuilt by refreshBanners; with n>1 banners it holds n+2 views, e.g. 3 banners
     * give [copy of 3rd, 1st, 2nd, 3rd, copy of 1st].
     */
    List<View> bannerPages;
    ViewPager guidePager;
    SharedPreferenceUtils preferenceUtils;
    /**
     * Inserted at index 1 of the list's parent in setupViews and switched between loading, loaded,
     * empty and failed states.
     */
    private View emptyView;
    @ViewInject(R.id.title_left_ibtn)
    private ImageButton titleLeftButton;
    /**
     * Inflated once in initBanner; refreshBanners clears bannerScrollLayout and re-adds this same
     * view on every refresh.
     */
    private ViewGroup bannerView;
    private ViewGroup circleContainer;

    private BitmapUtils bitmapUtils;
    private View headerView;
    @ViewInject(R.id.commodity_lv)
    private NoneListView commodityListView;
    @ViewInject(R.id.commodity_fragment_footer_layout)
    private LinearLayout footerLayout;
    private LinearLayout fundMarketLayout;
    private LinearLayout investmentHotLayout;
    private LinearLayout bannerScrollLayout;
    private LinearLayout myOptionalLayout;
    /**
     * 请求推荐产品列表返回的按产品类型划分的结果列表
     */
    private List<CommodityFragmentListItemInfo> recommendFunds = new ArrayList<CommodityFragmentListItemInfo>();
    /**
     * 请求产品活动Banner返回的结果列表
     */
    List<BannerDetailInfo> banners = new ArrayList<BannerDetailInfo>();
    /**
     * 产品列表记录适配器
     */
    private CommodityListAdapter recommendAdapter;

    private RelativeLayout coupleEbaoLayout;
    private TextView coupleEbaoProfitText;
    private ScrollHandler scrollHandler;
    /**
     * Filled from a type "6" banner before the login and account checks; requestApplyToBuy sends
     * whatever value it holds.
     */
    private String applyUrl = "";

    /**
     * Shows the empty-data state and hides the footer only when the list is empty and the server
     * flagged empty data; otherwise the loaded state set just before stays.
     */
    private void showEmptyView(final int listSize, final String errorCode) {
        if (listSize == 0 && errorCode.equals(Settings.onResponseEmptyData)) {
            ViewUtils.setEmptyViewState(activity, LoadState.emptyData, emptyView, new PanelShowClickListener(this));
            footerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dispatches on the banner type string, and getUrl carries a different value per type: a page
     * address for "1", an investHotId for "2", a fund code for "3", the value given to
     * startActivityToPersonPage for "4", a unionId for "5" and the apply target for "6"; "7" does
     * not read it. Any other type, or a null one, does nothing, because each test calls equals on
     * the literal.
     */
    void handleBannerClick(BannerDetailInfo bannerIfo) {
        if ("1".equals(bannerIfo.getBannerType())) {
            if (bannerIfo.getUrl() != null) {
                AppUtils.goToProfitInstructionActivity(activity,
                        " ", bannerIfo.getUrl());
            }
        } else if ("2"
                .equals(bannerIfo.getBannerType())) {
            Intent getIntent = new Intent(activity, HotInvestActivity.class);
            getIntent.putExtra("investHotId", bannerIfo.getUrl());
            startActivity(getIntent);
        } else if ("3".equals(
                bannerIfo.getBannerType())) {
            Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("fundName", "");
            intent.putExtra("fundCode", bannerIfo.getUrl());
            intent.putExtra("fundTypeKey", "");
            startActivity(intent);
        } else if ("4".equals(
                bannerIfo.getBannerType())) {
            AppUtils.startActivityToPersonPage(activity,
                    bannerIfo.getUrl(), CommunitySection.PRODUCT_COMMENT.getValue());
        } else if ("5".equals(
                bannerIfo.getBannerType())) {
            Intent intent = new Intent(activity, FansGroupActivity.class);
            intent.putExtra("unionId", bannerIfo.getUrl());
            startActivity(intent);
        } else if ("6".equals(
                bannerIfo.getBannerType())) {
            // Stored in the field because requestApplyToBuy takes no argument and reads applyUrl
            // itself.
            applyUrl = bannerIfo.getUrl();
            //判断登录状态与是否已经开户
            if (AppUtils
                    .checkLoginState(activity, 23,
                            true)
                    && AppUtils.checkOpenAccountState(activity,
                    application, 23)) {
                requestApplyToBuy();
            }
        } else if ("7".equals(
                bannerIfo.getBannerType())) {
            //判断登录状态与是否已经开户
            if (AppUtils
                    .checkLoginState(activity, 2, true)
                    && AppUtils.checkOpenAccountState(activity,
                    application, 2)) {
                startActivity(new Intent(activity, CombinationRechargeActivity.class));
            }
        }
    }

    /**
     * 请求产品列表数据
     *
     * @param isLoading
     */
    void requestCommodityList(final boolean isLoading) {
        // pageIndex and pageSize are both sent as 0; this fragment is passed as the listener, and
        // onResponse picks the reply out by Settings.mCommodityListCode.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("instId", Settings.InstId);
        paramMap.put("pageIndex", 0);
        paramMap.put("pageSize", 0);

        PackageManager.getInstance().SendPackage(activity, isLoading, this, Settings.mCommodityListCode,
                paramMap);
    }

    /**
     * Builds one wrap-around copy page: with first true it copies the last banner and inserts it
     * at index 0, otherwise it copies the first banner and appends it. Needs a non-empty banners
     * list plus the bannerPages and bitmapUtils set up in initBanner and setupViews.
     */
    private void addBannerPage(boolean first) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // 每个页面的view
        View view = inflater.inflate(R.layout.scroll_banner_view_pager_item,
                null);
        ImageView imageView = (ImageView) view
                .findViewById(R.id.investment_hot_list_item_iv);
        FrameLayout.LayoutParams imageLayout = (FrameLayout.LayoutParams) imageView
                .getLayoutParams();
        // Height is fixed from R.dimen.banner_height, and FIT_XY then stretches the bitmap into
        // that box whatever its aspect ratio.
        imageLayout
                .height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        imageView.setLayoutParams(imageLayout);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        String url = null;
        if (first) {
            url = banners.get(banners.size() - 1).getBannerUrl();
            bitmapUtils.display(imageView, url, null, new ImageVisibilityLoadCallBackAlt(this));
            // Inserting at 0 shifts every real page right by one, which is why refreshBanners
            // starts the pager at item 1.
            bannerPages.add(0, view);
        } else {
            url = banners.get(0).getBannerUrl();
            bitmapUtils.display(imageView, url, null, new ImageVisibilityLoadCallBackAlt(this));
            bannerPages.add(view);
        }
    }

    /**
     * 首页模块的组件初始化
     */
    private void setupViews() {
        // The title-bar button shows only while Settings.isDebug is set; its click opens the
        // server address picker in onClick.
        if (Settings.isDebug) {
            titleLeftButton.setVisibility(View.VISIBLE);
        }
        preferenceUtils = SharedPreferenceUtils.getInstance(activity);
        // Restores the list cached by the last successful onResponse, so rows show before the
        // network replies; the stored JSON array is parsed with fastjson.
        String recommendProducts = preferenceUtils.getString("commodity_home_recommend_fund", null);
        if (recommendProducts != null) {
            recommendFunds.addAll(JSON.parseArray(recommendProducts, CommodityFragmentListItemInfo.class));
        }

        //列表头部视图
        initHeader();
        // The header was added in initHeader before the adapter is set here, and onItemClick
        // offsets positions by one for it.
        recommendAdapter = new CommodityListAdapter(activity, recommendFunds);
        commodityListView.setAdapter(recommendAdapter);
        commodityListView.setOnItemClickListener(this);

        // Created after initHeader, which does not use it, and before initBanner, because
        // refreshBanners and addBannerPage load images through it.
        bitmapUtils = ImageUtils.getBitmapUtils(activity,
                R.drawable.ic_empty_for_investment_hot);
        // scheduleAutoScroll dereferences this handler, so it must exist before any auto-scroll is
        // scheduled.
        scrollHandler = new ScrollHandler(this);

        //空数据视图
        emptyView = ViewUtils.getEmptyView(activity);
        // setPadding takes raw pixels, not dp.
        emptyView.setPadding(0, 70, 0, 50);
        ((LinearLayout) commodityListView.getParent()).addView(emptyView, 1, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        // Starts as loading only when nothing was restored from the cache; with cached rows the
        // list shows at once and the request below refreshes it.
        ViewUtils.setEmptyViewState(activity, recommendFunds.size() == 0 ? LoadState.loadingIn : LoadState.loaded, emptyView, null);

        // Runs while banners is still empty, so the carousel starts hidden until a later
        // requestBanners from onResume or onHiddenChanged.
        initBanner();
        requestCommodityList(true);
    }

    /**
     * Inflates the list header and wires its tiles to this fragment's onClick. It sizes the banner
     * area to the full screen width and 30% of that as height, e.g. 1080 px wide gives 1080×324.
     * Uses preferenceUtils for the cached rate, so setupViews must assign that first.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(activity).inflate(R.layout.commodity_fragment_header, null);
        coupleEbaoProfitText = (TextView) headerView.findViewById(R.id.couple_ebao_profit_tv);
        coupleEbaoLayout = (RelativeLayout) headerView.findViewById(R.id.couple_ebao_rl);
        coupleEbaoLayout.setOnClickListener(this);
        bannerScrollLayout = (LinearLayout) headerView.findViewById(R.id.commodity_banner_scroll);
        fundMarketLayout = (LinearLayout) headerView.findViewById(R.id.commodity_fragment_supermark_layout);
        investmentHotLayout = (LinearLayout) headerView.findViewById(R.id.commodity_fragment_investment_hot_layout);
        myOptionalLayout = (LinearLayout) headerView.findViewById(R.id.commodity_fragment_my_optional_layout);
        bannerScrollLayout.setLayoutParams(new LinearLayout.LayoutParams(
                AppUtils.getScreenWidth(activity),
                (int) (AppUtils.getScreenWidth(activity) * 0.3))
        );
        fundMarketLayout.setOnClickListener(this);
        investmentHotLayout.setOnClickListener(this);
        myOptionalLayout.setOnClickListener(this);
        commodityListView.addHeaderView(headerView);
        // Shows the rate cached by the last successful reply, or an empty string before the first
        // one.
        coupleEbaoProfitText.setText(preferenceUtils.getString("coupleEbaoYearProfitRate", ""));
    }

    /**
     * Screen size is sent as height*width, e.g. "1920*1080", together with the user id; the reply
     * goes to BannerInfoCallback.
     */
    final void requestBanners() {
        HttpUtils.sendBannerRequest(activity,
                application.getUserInfo().getUserID(), false,
                BannerType.productBanner.getValue(),
                AppUtils.getScreenHeight(activity) + "*"
                        + AppUtils.getScreenWidth(activity),
                new BannerInfoCallback(this));
    }

    /**
     * Moves forward one page with animation, and from the last page (index size-1) jumps to page 0
     * without animation; e.g. with 5 pages, index 3 goes to 4 and index 4 goes to 0. Skipped when
     * TTObject.isListUseful rejects bannerPages.
     */
    final void scrollToNextBanner() {
        if (TTObject.isListUseful(bannerPages)) {
            if (guidePager.getCurrentItem() == bannerPages.size() - 1) {
                guidePager.setCurrentItem(0, false);
            } else {
                guidePager.setCurrentItem(guidePager.getCurrentItem() + 1, true);
            }
        }
    }

    /**
     * Rebuilds the carousel from banners: it clears the old pages and dots, makes one clickable
     * page per banner and adds wrap-around copies when there are at least two. It then adds one
     * dot per banner with the first selected and sets a new adapter. With an empty list it leaves
     * no pages or dots and hides the banner area.
     */
    final void refreshBanners() {
        // 添加图片到页面;
        guidePager.removeAllViews();
        bannerPages.clear();
        circleContainer.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // 每个页面的view
            View view = inflater.inflate(
                    R.layout.scroll_banner_view_pager_item, null);
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.investment_hot_list_item_iv);
            FrameLayout.LayoutParams imageLayout = (FrameLayout.LayoutParams) imageView
                    .getLayoutParams();
            imageLayout
                    .height = getResources().getDimensionPixelSize(R.dimen.banner_height);
            imageView.setLayoutParams(imageLayout);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            view.findViewById(R.id.click_layout).setOnClickListener(new BannerPrevClickListener(this));

            bitmapUtils.display(imageView, banners.get(i).getBannerUrl(), null, new ImageVisibilityLoadCallBack(this));

            bannerPages.add(view);
        }
        // A single banner gets no copies, so it neither wraps nor starts at item 1.
        if (banners.size() > 1) {
            addEdgeBannerPages();
        }

        // 初始化小圆点
        guideDots = new ImageView[banners.size()];
        for (int i = 0; i < guideDots.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(layoutParams);
            imageView.setPadding(15, 0, 15, 0);
            guideDots[i] = imageView;
            if (i == 0) {
                guideDots[i].setImageResource(R.drawable.ic_guide_point_selected);
            } else {
                guideDots[i].setImageResource(R.drawable.ic_guide_point_normal);
            }
            circleContainer.addView(guideDots[i]);
        }

        // A lone dot is hidden; with zero dots the container stays visible but empty, while
        // bannerScrollLayout itself is hidden further down.
        if (1 == guideDots.length) {
            circleContainer.setVisibility(View.INVISIBLE);
        } else {
            circleContainer.setVisibility(View.VISIBLE);
        }
        // Clearing first detaches bannerView, so re-adding it does not fail on a view that already
        // has a parent.
        bannerScrollLayout.removeAllViews();
        bannerScrollLayout.addView(bannerView);
        // Each refresh sets a new adapter over bannerPages instead of notifying the old one.
        guidePager.setAdapter(new BannerPagerAdapter(this, bannerPages));
        if (banners.size() > 1) {
            // Item 1 is the first real banner, since the copy of the last banner sits at 0.
            guidePager.setCurrentItem(1, false);
        }

        if (banners.size() == 0) {
            bannerScrollLayout.setVisibility(View.GONE);
        } else {
            bannerScrollLayout.setVisibility(View.VISIBLE);
        }
    }

    private void addEdgeBannerPages() {
        addBannerPage(true);
        addBannerPage(false);
    }

    public void startAutoScroll() {
        // 5000 ms, so the next tick is posted five seconds out.
        scheduleAutoScroll(5000L);
    }

    public void scheduleAutoScroll(long delayTime) {
        // Removes any pending what=1 message before posting a new one, so repeated calls restart
        // the delay instead of queueing several ticks.
        scrollHandler.removeMessages(1);
        scrollHandler.sendEmptyMessageDelayed(1, delayTime);
    }

    /**
     * Creates the pager, dot container and page list, attaches BannerPageChangeListener, then
     * calls refreshBanners with whatever banners holds. refreshBanners and scrollToNextBanner
     * dereference these fields, so this must run before them.
     */
    public void initBanner() {
        LayoutInflater inflater = LayoutInflater.from(activity);

        bannerPages = new ArrayList<View>();
        guideDots = new ImageView[banners.size()];

        // 将点点加入到ViewGroup中;
        bannerView = (ViewGroup) inflater.inflate(R.layout.banner_image_scroll, null);
        circleContainer = (ViewGroup) bannerView.findViewById(R.id.icon_circle);
        guidePager = (ViewPager) bannerView.findViewById(R.id.guidePages);

        guidePager
                .setOnPageChangeListener(new BannerPageChangeListener(this));

        refreshBanners();
    }

    public void requestApplyToBuy() {
        // Sends applyUrl with the current user id; ProductOperateCallback receives the result.
        HttpUtils.requestProductApplyTobuyInfo(activity, true, applyUrl, application.getUserInfo().getUserID(), new ProductOperateCallback(this));
    }

    @Override
    @OnClick({R.id.title_left_ibtn, R.id.ll_search, R.id.commodity_fragment_footer_layout_r})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_ibtn: // 切换到测试开关
                // Lists Settings.ServerAddressList anchored to the title button, with
                // Settings.SelectPositionForSerAdr as the current choice; PositionSelectListener
                // receives the selection.
                DialogHelper.showCategoryPopup(activity, Settings.ServerAddressList,
                        rootView.findViewById(R.id.title_left_ibtn), Settings.SelectPositionForSerAdr,
                        new PositionSelectListener(this));
                break;
            case R.id.ll_search: // 开始搜索
                startActivity(new Intent(activity, FundSearchActivity.class));
                break;
            case R.id.commodity_fragment_footer_layout_r: // 安全保障
                AppUtils.goToProfitInstructionActivity(activity,
                        " ",
                        "http://app-host.example:60060/html/app/security.html", 1);
                break;
            case R.id.commodity_fragment_supermark_layout:
                startActivity(new Intent(activity, FundMarketActivity.class));
                break;
            case R.id.commodity_fragment_investment_hot_layout:
                startActivity(new Intent(activity, InvestmentHotActivity.class));
                break;
            case R.id.commodity_fragment_my_optional_layout:
                // The optional product screen opens only when the login check passes.
                if (AppUtils.checkLoginState(activity,
                        21)) {
                    startActivity(new Intent(activity, OptionalProductActivity.class));
                }
                break;
            case R.id.couple_ebao_rl:
                startActivity(new Intent(activity, CoupleEbaoActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the xUtils injection below binds the @ViewInject fields and
        // @OnClick handlers that setupViews then uses, so the order matters.
        rootView = inflater.inflate(R.layout.commodity_fragment, null);
        com.lidroid.xutils.ViewUtils.inject(this, rootView);
        // Records a tracking item each time the view is created.
        DataBaseUtils.saveOperateTrackItem(activity,"A0031");

        setupViews();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Requests banners again each time the fragment is shown after being hidden.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestBanners();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is the header, so row p maps to recommendFunds[p-1], e.g. the first product
        // row at position 1 is index 0. Every guard must pass before the casts and get(0), so a
        // tap on the header or on a group without fund details does nothing. Only the group's
        // first fund detail is opened.
        if (TTObject.isListUseful(recommendFunds, position - 1)
                && recommendFunds.get(position - 1) != null
                && TTObject.isListUseful(recommendFunds.get(position - 1).getListFundDetail())
                && recommendFunds.get(position - 1).getListFundDetail().get(0) != null) {

            Intent intent = new Intent(activity, ProductDetailActivity.class);
            intent.putExtra("fundName", ((CommodityFragmentFundDetailsInfo) recommendFunds.get(position - 1).getListFundDetail().get(0)).getFundName());
            intent.putExtra("fundCode", ((CommodityFragmentFundDetailsInfo) recommendFunds.get(position - 1).getListFundDetail().get(0)).getFundCode());
            intent.putExtra("fundTypeKey", "");
            startActivity(intent);
        }
    }

    @Override
    public void onResponse(String apiCode, String errCode, String response) {
        // Only the product list reply is handled. On failure the rows already held, whether cached
        // or loaded, stay on screen.
        super.onResponse(apiCode, errCode, response);

        if (apiCode.equals(Settings.mCommodityListCode)) { // 刷新产品列表;
            boolean isSuccess = JacksonUtils.judgeErrorToObj(activity, errCode,
                    response, true);
            if (isSuccess) {
                final CommodityListEntity commodityList = JSON.parseObject(response, CommodityListEntity.class);
                // The rate is shown as the value plus "%", e.g. 4.25 becomes "4.25%", and the same
                // string is cached for initHeader on the next start.
                coupleEbaoProfitText.setText(new StringBuilder(String.valueOf(commodityList.getGrowthRate())).append("%").toString());
                preferenceUtils.insertString("coupleEbaoYearProfitRate", new StringBuilder(String.valueOf(commodityList.getGrowthRate())).append("%").toString());
                // The list is refilled in place and stays the same object that was given to
                // CommodityListAdapter.
                recommendFunds.clear();
                recommendFunds.addAll(commodityList.getListInvestForWhat());
                recommendAdapter.notifyDataSetChanged();
                
                // Cached for setupViews to restore on the next start.
                preferenceUtils.insertString("commodity_home_recommend_fund", JSON.toJSONString(recommendFunds));

                //关闭通用空数据视图
                ViewUtils.setEmptyViewState(activity, LoadState.loaded, emptyView, null);
                footerLayout.setVisibility(View.VISIBLE);

                // Runs after the loaded state is set, so an empty flagged reply can still switch
                // to the empty-data view.
                showEmptyView(recommendFunds.size(), commodityList.getErrorCode());
            } else {
                // The failed state shows only when no rows are held at all; otherwise the older
                // rows stay visible without an error view.
                if (recommendFunds.size() <= 0) {
                    recommendFunds.clear();
                    recommendAdapter.notifyDataSetChanged();

                    ViewUtils.setEmptyViewState(activity, LoadState.loadFailed, emptyView, new PanelToggleClickListener(this));
                    footerLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries on each resume until at least one banner is held.
        if (banners.size() == 0) {
            requestBanners();
        }
    }
}

/*
 * Shows the user's profit summary: a three-page ViewPager of day, month and accumulated profit,
 * plus total assets, the combination, the coupleEbao block and fund holdings. The fragment sends a
 * profit request when it is shown again through onHiddenChanged, and from onResume while it is
 * visible. onResponse parses the reply into profitData, and bindProfitData fills the views from
 * it. The tab state lives in currentPage: selectTab moves the indicator, dims the other tabs and
 * rewrites the page texts. Tab clicks, PageChangeListener on swipes and bindProfitData all call
 * selectTab. Taps on the asset areas check login, then pass a ChoiceCallback to
 * HttpUtils.getUserInfo, and that callback opens the next screen.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.ProfitDataEntity;
import com.privanex.ui.BaseFragment;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.LogUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 组合－收益Tab
 */
public class CombinationProfitFragment extends BaseFragment {

    // 页面数据
    ProfitDataEntity profitData;

    // 组合ViewPager组件获取标识
    @ViewInject(R.id.profit_ll)
    private LinearLayout profitLl;
    /**
     * Shown when the profit request is sent. It is hidden when the reply for that request code
     * arrives, whether the reply succeeds or fails.
     */
    @ViewInject(R.id.loading_pb)
    private ProgressBar loadingPb;
    @ViewInject(R.id.data_date_tv)
    private TextView dataDateTv;

    // 组合收益ViewPager页标题组件
    @ViewInject(R.id.profit_rgp)
    RadioGroup profitRgp;
    @ViewInject(R.id.day_profit_rbtn)
    private RadioButton dayProfitRbtn;
    @ViewInject(R.id.month_profit_rbtn)
    private RadioButton monthProfitRbtn;
    @ViewInject(R.id.accumulate_profit_rbtn)
    private RadioButton accumulateProfitRbtn;
    /**
     * Underline under the selected tab. selectTab makes it one third of the screen wide and shifts
     * it right by that width for each page index.
     */
    @ViewInject(R.id.top_indicator_v)
    private View topIndicatorV;
    @ViewInject(R.id.profit_vp)
    private ViewPager profitVp;

    // 组合收益ViewPager页内容组件
    List<ViewGroup> pageViews = new ArrayList<ViewGroup>();
    /**
     * Serves the three views in pageViews. It is created once in initPager and notified after
     * every rewrite of their texts.
     */
    private ProfitPagerAdapter profitPagerAdapter;// 收益详情页面适配器

    @ViewInject(R.id.total_property_btn)
    private Button totalPropertyBtn;

    // 组合组件
    @ViewInject(R.id.combination_interest_iv)
    private ImageView combinationInterestIv;
    @ViewInject(R.id.combination_amount_tv)
    private TextView combinationAmountTv;
    @ViewInject(R.id.yestoday_label_tv)
    private TextView yestodayLabelTv;
    @ViewInject(R.id.combination_profit_tv)
    private TextView combinationProfitTv;

    // 双e保组件
    @ViewInject(R.id.couple_ebao_iv)
    private ImageView coupleEbaoIv;
    @ViewInject(R.id.couple_ebao_amount_tv)
    private TextView coupleEbaoAmountTv;
    @ViewInject(R.id.couple_ebao_profit_label_tv)
    private TextView coupleEbaoProfitLabelTv;
    @ViewInject(R.id.couple_ebao_profit_tv)
    private TextView coupleEbaoProfitTv;

    // 基金资产组件
    @ViewInject(R.id.fund_total_amount_tv)
    private TextView fundTotalAmountTv;
    @ViewInject(R.id.fund_interest_tv)
    private TextView fundInterestTv;
    @ViewInject(R.id.holding_profit_tv)
    private TextView holdingProfitTv;

    // 选择标签：0-日收益1-月收益2-累计收益
    private int currentPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.see_profit_fragment, null);
        // Binds every @ViewInject field and @OnClick handler to rootView. The later methods use
        // these fields, so this call must come before initPager and selectTab.
        ViewUtils.inject(this, rootView);

        // Writes an operation-tracking entry with code A0020 to the local database each time the
        // view is created.
        DataBaseUtils.saveOperateTrackItem(activity, "A0020");
        int densityDPI = getResources().getDisplayMetrics().densityDpi;
        LogUtils.log("density:" + densityDPI);

        // The pages must exist before selectTab runs. On first creation profitData is still null,
        // so only the indicator and the tab alphas change.
        initPager();// 收益情况ViewPager
        selectTab(currentPage);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment does nothing. Showing it again sends a new profit request, so
        // returning to this tab reloads the data.
        if (!hidden) {// 可见时刷新
            loadProfitData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onHiddenChanged is not called for the first display, so onResume covers that case. The
        // isVisible check skips the load while the fragment is added but hidden.
        if (isVisible()) {// 首次启动程序时处理
            loadProfitData();
        }
    }

    /**
     * 加载收益数据
     */
    private void loadProfitData() {
        loadingPb.setVisibility(View.VISIBLE);
        HashMap<String, Object> dataParams = new HashMap<String, Object>();
        dataParams.put("instId", Settings.InstId);
        dataParams.put("userID", application.getUserInfo().getUserID());
        dataParams.put("cacheLevel", "2");
        // The fragment passes itself as the listener, so the reply comes back through onResponse
        // under Settings.mProfitDataCode.
        PackageManager.getInstance().SendPackage(activity, false, this, Settings.mProfitDataCode, dataParams);
    }

    @Override
    public void onResponse(String requestCode, String response_code, String responseText) {
        super.onResponse(requestCode, response_code, responseText);

        // Replies to other request codes are left to the base class.
        if (requestCode.equals(Settings.mProfitDataCode)) {
            loadingPb.setVisibility(View.GONE);
            // On failure profitData is not reassigned, so the screen keeps showing the last
            // successful data.
            boolean successful = JacksonUtils.judgeErrorToObj(activity, response_code, responseText, true);
            if (successful) {
                // Only a successful reply replaces profitData. bindProfitData then refreshes every
                // view from it.
                profitData = JSON.parseObject(responseText, ProfitDataEntity.class);
                bindProfitData();
            }
        }
    }

    /**
     * 初始化适配器
     */
    private void initPager() {
        // Exactly three pages, one per tab. refreshProfitViews, the tab clicks and
        // PageChangeListener all use indexes 0 to 2, so this count must stay in step with them.
        for (int i = 0; i < 3; i++) {
            ViewGroup pagerView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.total_profit_layout, null);
            pageViews.add(pagerView);
        }

        // The adapter reads pageViews for its count and views, so the pages are added first.
        profitPagerAdapter = new ProfitPagerAdapter(this);
        profitVp.setAdapter(profitPagerAdapter);
        profitVp.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * 设置选中状态
     * 
     * @param pageNo
     *            页索引
     */
    final void selectTab(int pageNo) {
        // pageNo is expected to be 0, 1 or 2. Any other value dims all three tabs and pushes the
        // indicator past the tab row.
        currentPage = pageNo;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Example: on a 1080-pixel-wide screen the indicator is 360 pixels wide, and pageNo 2
        // gives a left margin of 720, under the third tab.
        layoutParams.width = AppUtils.getScreenWidth(activity) / 3;
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.app_divider_size_bold);
        layoutParams.leftMargin = layoutParams.width * pageNo;
        topIndicatorV.setLayoutParams(layoutParams);
        // The selected tab is drawn at full opacity and the other two at half.
        dayProfitRbtn.setAlpha(pageNo == 0 ? 1f : 0.5f);
        monthProfitRbtn.setAlpha(pageNo == 1 ? 1f : 0.5f);
        accumulateProfitRbtn.setAlpha(pageNo == 2 ? 1f : 0.5f);
        // 重新加载收益数据
        refreshProfitViews();
    }

    /**
     * Called only after a successful reply, so profitData is non-null here. It calls selectTab
     * first, so the three pager pages also pick up the new values.
     */
    private void bindProfitData() {
        dataDateTv.setText("更新日期：" + profitData.getDate() + "（收益数据仅供参考）");
        // 重新加载收益数据
        selectTab(currentPage);

        // 重新加载总资产
        totalPropertyBtn.setText("总资产：" + profitData.getTotalAsset() + "元");
        // The range starts at 4, the length of the 总资产： prefix, and ends at length − 1, which
        // excludes the trailing 元. For "总资产：100元" (length 8) the range is 4 to 7, which spans the
        // digits.
        StringUtils.setPartTextSize(totalPropertyBtn, totalPropertyBtn.getText().toString(),
                (int) getResources().getDimension(R.dimen.app_text_large_size), 4, totalPropertyBtn.getText().toString()
                        .length() - 1);
        // Selected only when the total is non-empty and not zero. The total-asset click handler
        // applies the same test.
        totalPropertyBtn.setSelected(!TextUtils.isEmpty(profitData.getTotalAsset())
                && Double.valueOf(profitData.getTotalAsset()) != 0);

        // 重新加载组合
        combinationInterestIv.setVisibility("1".equals(profitData.getPerIsRate()) ? View.VISIBLE
                : View.GONE);
        // Like the combination icon above, this badge shows only when its flag is exactly "1".
        // Null or any other value hides it.
        coupleEbaoIv.setVisibility("1".equals(profitData.getProIsRate()) ? View.VISIBLE
                : View.GONE);
        // An empty or "0" fund count hides the label. Any other value shows it as the count
        // followed by 只加息.
        if (TextUtils.isEmpty(profitData.getFundIsRate()) || profitData.getFundIsRate().equals("0")) {
            fundInterestTv.setVisibility(View.GONE);
        } else {
            fundInterestTv.setVisibility(View.VISIBLE);
        }
        fundInterestTv.setText(profitData.getFundIsRate() + "只加息");
        combinationAmountTv.setText(profitData.getHold());
        // A positive holding shows yesterday's income, tinted Rose when above zero. A holding of
        // zero or less shows the seven-day annualised rate instead; for example "0.00" takes the
        // else branch.
        if (Double.valueOf(profitData.getHold()) > 0) {
            yestodayLabelTv.setText("昨日收益");
            combinationProfitTv.setText(profitData.getPerDayIncome());
            if (Double.valueOf(combinationProfitTv.getText().toString()) > 0) {
                combinationProfitTv.setTextColor(getResources().getColor(R.color.Rose));
            }
            combinationAmountTv.setTextColor(getResources().getColor(R.color.gray_dark));
        } else {
            yestodayLabelTv.setText("七日年化");
            combinationProfitTv.setText(profitData.getGrowthRate());
            StringUtils.setRoseFallColorWithPe(activity, combinationProfitTv);
        }

        // 重新加载双e保
        coupleEbaoAmountTv.setText(profitData.getProHold());
        // Unlike the combination block, an empty ProHold is checked before parsing and falls to
        // the seven-day rate branch.
        if (!TextUtils.isEmpty(profitData.getProHold()) && Double.valueOf(profitData.getProHold()) > 0) {
            coupleEbaoProfitLabelTv.setText("昨日收益");
            coupleEbaoProfitTv.setText(profitData.getProDayIncome());
            if (Double.valueOf(coupleEbaoProfitTv.getText().toString()) > 0) {
                coupleEbaoProfitTv.setTextColor(getResources().getColor(R.color.Rose));
            }
            coupleEbaoAmountTv.setTextColor(getResources().getColor(R.color.gray_dark));
        } else {
            coupleEbaoProfitLabelTv.setText("七日年化");
            coupleEbaoProfitTv.setText(profitData.getProGrowthRate());
            StringUtils.getRoseFallColor(activity, coupleEbaoProfitTv);
        }

        // 重新加载基金资产
        fundTotalAmountTv.setText(profitData.getFundMarketValue());
        // The value is read back from the view just set. It turns gray_dark only when it is above
        // zero.
        if (Double.valueOf(fundTotalAmountTv.getText().toString()) > 0) {
            fundTotalAmountTv.setTextColor(getResources().getColor(R.color.gray_dark));
        }
        holdingProfitTv.setText(profitData.getPosition());
        StringUtils.getRoseAndFallColor(activity, holdingProfitTv);

    }

    /**
     * 根据标签重新加载收益数据
     */
    private void refreshProfitViews() {
        // Does nothing until the first successful reply. After that it rewrites all three pages,
        // not only the visible one, so a swipe shows current values without another refresh.
        if (profitData != null) {
            for (int i = 0; i < 3; i++) {
                ViewGroup pagerView = pageViews.get(i);
                TextView totalProfitAmountTv = (TextView) pagerView.findViewById(R.id.total_profit_amount_tv);
                TextView profitRateLabelTv = (TextView) pagerView.findViewById(R.id.total_profit_rate_label_tv);
                TextView profitRateTv = (TextView) pagerView.findViewById(R.id.total_profit_rate_tv);
                // Page 0 takes day values, page 1 month values and page 2 accumulated values. Each
                // rate gets a % suffix, so a monthYield of 1.25 shows as 1.25%.
                if (i == 0) { // 日收益
                    totalProfitAmountTv.setText(profitData.getDayIncome());
                    profitRateLabelTv.setText("日收益率：");
                    profitRateTv.setText(profitData.getDayyield() + "%");
                } else if (i == 1) { // 月收益
                    totalProfitAmountTv.setText(profitData.getMonthIncome());
                    profitRateLabelTv.setText("月收益率：");
                    profitRateTv.setText(profitData.getMonthYield() + "%");
                } else if (i == 2) { // 累计收益
                    totalProfitAmountTv.setText(profitData.getAddIncome());
                    profitRateLabelTv.setText("累计收益率：");
                    profitRateTv.setText(profitData.getYield() + "%");
                }

                // Only the page the ViewPager currently shows sets profitLl's background:
                // green_fall below zero, gray_heavy at zero, yellow_theme above zero. The check
                // uses getCurrentItem rather than currentPage, so the ViewPager must already be on
                // the new page when selectTab runs.
                if (i == profitVp.getCurrentItem()) {
                    if (Double.valueOf(totalProfitAmountTv.getText().toString()) < 0) {
                        profitLl.setBackgroundColor(getResources().getColor(R.color.green_fall));
                    } else if (Double.valueOf(totalProfitAmountTv.getText().toString()) == 0) {
                        profitLl.setBackgroundColor(getResources().getColor(R.color.gray_heavy));
                    } else if (Double.valueOf(totalProfitAmountTv.getText().toString()) > 0) {
                        profitLl.setBackgroundColor(getResources().getColor(R.color.yellow_theme));
                    }
                }
            }
            profitPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One handler covers every tappable area. The xUtils injection in onCreateView wires these ids
     * to it.
     */
    @OnClick({ R.id.day_profit_rbtn, R.id.month_profit_rbtn, R.id.accumulate_profit_rbtn, R.id.total_property_btn,
            R.id.combination_layout, R.id.fund_detail_rl,
            R.id.couple_ebao_rl, R.id.trade_recorder_ibtn, R.id.trade_recorder_btn, R.id.bank_supervise_btn })
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.day_profit_rbtn:// 日收益
                // The ViewPager item is set before selectTab because refreshProfitViews picks the
                // background from getCurrentItem. Changing the page also fires PageChangeListener,
                // so selectTab may run twice with the same index.
                profitVp.setCurrentItem(0);
                selectTab(0);
                break;
            case R.id.month_profit_rbtn:// 月收益
                profitVp.setCurrentItem(1);
                selectTab(1);
                break;
            case R.id.accumulate_profit_rbtn:// 累积收益
                profitVp.setCurrentItem(2);
                selectTab(2);
                break;
            case R.id.total_property_btn:// 总资产
                // Continues only when the user is logged in and the loaded total asset is a
                // non-empty, non-zero number. PropertyClickListener is then handed to getUserInfo
                // as the callback.
                boolean isOnloined = AppUtils.checkLoginState(activity, 40, true);
                if (isOnloined) {
                    if (profitData != null) {
                        if (!TextUtils.isEmpty(profitData.getTotalAsset())) {
                            if (Double.valueOf(profitData.getTotalAsset()) != 0) {
                                HttpUtils.getUserInfo(activity, application, true, UserStateField.getAllProperty.getValue(),
                                        new PropertyClickListener(this));
                            }
                        }
                    }
                }
                break;
            case R.id.combination_layout:// 组合
                isOnloined = AppUtils.checkLoginState(activity, 40, true);
                if (isOnloined) {
                    // Opens the combination screen directly, without a user-info request.
                    Intent intent = new Intent(activity, CombinationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.couple_ebao_rl:// 双e保
                isOnloined = AppUtils.checkLoginState(activity, 5, true);
                if (isOnloined) {
                    startActivity(new Intent(activity, MyCoupleEbaoActivity.class));
                }
                break;
            case R.id.fund_detail_rl:// 基金资产
                isOnloined = AppUtils.checkLoginState(activity, 40, true);
                // Unlike the total asset entry, this does not check profitData. FundClickListener
                // checks it itself.
                if (isOnloined) {
                    HttpUtils.getUserInfo(activity, application, true, UserStateField.getAllProperty.getValue(),
                            new FundClickListener(this));
                }
                break;
            case R.id.trade_recorder_btn:// 交易记录
            // The text button and the image button share the same trade record flow.
            case R.id.trade_recorder_ibtn:
                isOnloined = AppUtils.checkLoginState(activity, 4, true);
                if (isOnloined) {
                    HttpUtils.getUserInfo(activity, application, true, UserStateField.getAllProperty.getValue(),
                            new TradeRecordClickListener(this));
                }
                break;
            case R.id.bank_supervise_btn:// 银行存管
                // The bank custody entry is the only one here that opens without a login check.
                AppUtils.goToProfitInstructionActivity(activity, " ",
                        "http://app.example:60060/html/app/security.html", 1);
                break;
        }
    }
}

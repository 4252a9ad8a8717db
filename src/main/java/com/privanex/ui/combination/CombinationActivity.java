/*
 * Shows a combined account summary with a seven-day growth-rate trend, and sends taps on its tiles
 * to the withdraw, recharge, profit and experience-money screens. onCreate calls initView, which
 * reads the user ID and has CombinationTrendHelper load data. requestData sends the summary
 * request. onResponse parses the reply into activityData and rateInfoList, fills the labels
 * through showActivityData and hands the trend list to the helper's chart. Tiles that need a
 * logged-in user call checkLoginState with request codes 1 to 4, and onActivityResult resumes the
 * same action once login comes back with RESULT_OK.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.ChoiceCallback;
import com.privanex.common.constant.FundType;
import com.privanex.common.constant.LoadState;
import com.privanex.common.constant.UserStateField;
import com.privanex.entity.CombinationActivityDataEntity;
import com.privanex.entity.CombinationSevenDaysRateTriendInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.HttpUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.StringUtils;
import com.privanex.util.ViewUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 曾益组合
 */
public class CombinationActivity extends BaseActivity {

    @ViewInject(R.id.update_date_tv)
    private TextView updateDateTv;
    @ViewInject(R.id.interest_tv)
    private TextView interestTv;
    @ViewInject(R.id.experience_money_day_income_num_tv)
    private TextView experienceMoneyDayIncomeNumTv;
    @ViewInject(R.id.day_profit_tv)
    private TextView dayProfitTv;
    @ViewInject(R.id.account_balance_tv)
    private TextView accountBalanceTv;
    @ViewInject(R.id.experience_money_num_tv)
    private TextView experienceMoneyNumTv;
    @ViewInject(R.id.millions_profit_num_tv)
    private TextView millionsProfitNumTv;
    @ViewInject(R.id.acumulate_profit_num_tv)
    private TextView accumulateProfitNumTv;
    @ViewInject(R.id.data_date_tv)
    private TextView dataDateTv;
    @ViewInject(R.id.seven_days_income_rate_tv)
    private TextView sevenDaysIncomeRateTv;
    @ViewInject(R.id.deposit_mulriple_tv)
    private TextView depositMultipleTv;
    @ViewInject(R.id.combination_withdraw_tv)
    private TextView combinationWithdrawTv;
    @ViewInject(R.id.combination_withdraw_rl)
    private RelativeLayout combinationWithdrawRl;

    /**
     * Last parsed summary; it stays null until the first successful reply, and onClick ignores the
     * withdraw tile while it is null.
     */
    CombinationActivityDataEntity activityData;
    /**
     * Rate entries from the reply, in the order the server sends them; showActivityData shows the
     * last one and showRateInfo reads any index of it.
     */
    List<CombinationSevenDaysRateTriendInfo> rateInfoList;
    /**
     * Filled in initView from the application's user info and sent as userID by requestData.
     */
    private String userId = "";
    /**
     * Created in initView; it owns the empty view and trend chart that onResponse updates, so it
     * has to exist before any summary reply is handled.
     */
    CombinationTrendHelper listController = null;

    private void initView() {
        mTitleMiddleTv.setText(getString(R.string.combination));
        mTitleRightIbtn.setVisibility(View.INVISIBLE);
        mTitleRightbtn.setText(R.string.help_description);
        mTitleRightbtn.setVisibility(View.VISIBLE);
        mTitleRightbtn.setMaxLines(1);
        mTitleRightbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // setMargins takes raw pixels, so the right margin of 16 is not scaled by screen density.
        lp1.setMargins(0, 0, 16, 0);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mTitleRightbtn.setLayoutParams(lp1);

        userId = mApplication.getUserInfo().getUserID();

        listController = new CombinationTrendHelper(this);
        listController.loadData(true);
    }

    /**
     * Shows one rate entry: its date, its growth rate followed by the percent string, and its
     * deposit multiple; index must be in 0..size-1. Example: a growth rate of 1.25 is red_dark,
     * -0.3 is Fall, and 0 or non-numeric text is No. A deposit multiple of 0 or non-numeric text
     * is No, and any other number is red_dark.
     */
    void showRateInfo(int index) {

        //结算日期
        dataDateTv.setText(rateInfoList.get(index).getDataDate());

        //年化率
        sevenDaysIncomeRateTv.setText(new StringBuilder().append(rateInfoList.get(index).getGrowthRate())
            .append(getResources().getString(R.string.Percent)));
        // The value is parsed only when StringUtils accepts it as a double; anything else gets the
        // neutral No colour.
        if (StringUtils.isCanChangeStringtoDouble(rateInfoList.get(index).getGrowthRate())) {
            if (Double.parseDouble(rateInfoList.get(index).getGrowthRate()) > 0) {
                sevenDaysIncomeRateTv.setTextColor(getResources().getColor(R.color.red_dark));
            } else if (Double.parseDouble(rateInfoList.get(index).getGrowthRate()) < 0) {
                sevenDaysIncomeRateTv.setTextColor(getResources().getColor(R.color.Fall));
            } else {
                sevenDaysIncomeRateTv.setTextColor(getResources().getColor(R.color.No));
            }
        } else {
            sevenDaysIncomeRateTv.setTextColor(getResources().getColor(R.color.No));
        }

        //存管倍数
        depositMultipleTv.setText(rateInfoList.get(index).getDepositMulriple());
        if (StringUtils.isCanChangeStringtoDouble(rateInfoList.get(index).getDepositMulriple())) {
            depositMultipleTv
                .setTextColor(Double.parseDouble(rateInfoList.get(index).getDepositMulriple()) == 0 ? getResources()
                    .getColor(R.color.No) : getResources().getColor(R.color.red_dark));
        } else {
            depositMultipleTv.setTextColor(getResources().getColor(R.color.No));
        }
    }

    /**
     * Copies the summary fields into the labels. Gold income and day income turn yellow_dark when
     * numeric and non-zero, and No otherwise. Balance, experience money, per-unit profit and
     * accumulated profit get their colour from StringUtils. rateInfoList must be set before this
     * call, as onResponse does.
     */
    private void showActivityData(CombinationActivityDataEntity data) {
        //        通用
        //更新日期
        updateDateTv.setText(new StringBuilder().append(getString(R.string.data_update_date_with_colon))
            .append(data.getDate()));
        //申息
        if (TextUtils.isEmpty(data.getIsRate()) || "0".equals(data.getIsRate())) {
            interestTv.setVisibility(View.GONE);
        } else {
            interestTv.setVisibility(View.VISIBLE);
        }
        interestTv.setText(new StringBuilder().append(data.getIsRate()).append("%"));
        //体验金投资当日利息
        experienceMoneyDayIncomeNumTv.setText(data.getGoldIncome());
        if (StringUtils.isCanChangeStringtoDouble(data.getGoldIncome())) {
            experienceMoneyDayIncomeNumTv.setTextColor(Double.parseDouble(data.getGoldIncome()) == 0 ? getResources()
                .getColor(R.color.No) : getResources().getColor(R.color.yellow_dark));
        } else {
            experienceMoneyDayIncomeNumTv.setTextColor(getResources().getColor(R.color.No));
        }
        //当日收益
        dayProfitTv.setText(data.getDayIncome());
        if (StringUtils.isCanChangeStringtoDouble(data.getDayIncome())) {
            dayProfitTv.setTextColor(Double.parseDouble(data.getDayIncome()) == 0 ? getResources().getColor(R.color.No)
                : getResources().getColor(R.color.yellow_dark));
        } else {
            dayProfitTv.setTextColor(getResources().getColor(R.color.No));
        }
        //账户资产
        accountBalanceTv.setText(data.getHold());
        StringUtils.setTextColorWithNoColor(mContext, accountBalanceTv);
        //可提现折彩
        if (StringUtils.isCanChangeStringtoDouble(data.getPacketMoney())) {
            if (Double.parseDouble(data.getPacketMoney()) == 0) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_bank_withdraw_unable);
                // setCompoundDrawables draws a drawable within its own bounds, so the bounds are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                combinationWithdrawTv.setCompoundDrawables(drawable, null, null, null);
                combinationWithdrawTv.setTextColor(getResources().getColor(R.color.GrayLight));
                combinationWithdrawRl.setClickable(false);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_bank_withdraw_able);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                combinationWithdrawTv.setCompoundDrawables(drawable, null, null, null);
                combinationWithdrawTv.setTextColor(getResources().getColor(R.color.blue_light));
                combinationWithdrawRl.setClickable(true);
            }
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_bank_withdraw_unable);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            combinationWithdrawTv.setCompoundDrawables(drawable, null, null, null);
            combinationWithdrawTv.setTextColor(getResources().getColor(R.color.GrayLight));
            combinationWithdrawRl.setClickable(false);
        }
        //体验金
        experienceMoneyNumTv.setText(data.getExperienceGold());
        StringUtils.setTextColorWithNoColor(mContext, experienceMoneyNumTv);
        //万份收益
        millionsProfitNumTv.setText(data.getProfit());
        StringUtils.setTextColorWithNoColor(mContext, millionsProfitNumTv);
        //累计收益
        accumulateProfitNumTv.setText(data.getAddIncome());
        StringUtils.setTextColorWithNoColor(mContext, accumulateProfitNumTv);

        //        显示最后一天的利率信息
        if (rateInfoList.size() > 0) {
            showRateInfo(rateInfoList.size() - 1);
        }
    }

    /**
     * Builds the summary request from the institution ID, the user ID read in initView and
     * cacheLevel "2", and passes isNeedShowDialog straight to SendPackage. onResponse handles the
     * reply carrying Settings.mCombinationActivityDataCode.
     */
    void requestData(boolean isNeedShowDialog) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("instId", Settings.InstId);
        paramsMap.put("userID", userId);
        paramsMap.put("cacheLevel", "2");

        PackageManager.getInstance().SendPackage(this, isNeedShowDialog, this,
            Settings.mCombinationActivityDataCode, paramsMap);
    }

    /**
     * Given to the trend chart in onResponse as its callback; it holds a reference to this
     * activity.
     */
    private ChoiceCallback dialogCallback = new CombinationItemClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1, 2, 3 and 4 are the ones onClick passes to checkLoginState for withdraw,
        // recharge, profit and experience money. After login returns RESULT_OK, the action the
        // user tapped is resumed.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            switch (requestCode) {
                case 1: // 折彩提现
                    // The open-account check gets the same code that login used, and the screen
                    // starts only when it returns true. On this path withdraw is opened with
                    // packetMoney "0" and an empty promptInfo, not with values from activityData.
                    if (AppUtils.checkOpenAccountState(CombinationActivity.this, mApplication, 1)) {
                        intent.setClass(mContext, CombinationWithdrawActivity.class);
                        intent.putExtra("packetMoney", "0");
                        intent.putExtra("promptInfo", "");
                        startActivity(intent);
                    }
                    break;
                case 2: // 折彩充值
                    if (AppUtils.checkOpenAccountState(CombinationActivity.this, mApplication, 2)) {
                        intent.setClass(mContext, CombinationRechargeActivity.class);
                        startActivity(intent);
                    }
                    break;
                // This path starts CombProfitActivity without the profitType extra.
                case 3:
                    if (AppUtils.checkOpenAccountState(CombinationActivity.this, mApplication, 3)) {
                        intent.setClass(mContext, CombProfitActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 4: // 体验金
                    // Experience money skips the open-account check here, as the
                    // experience_money_ly tap in onClick also does.
                    intent.setClass(mContext, CombProfitActivity.class);
                    intent.putExtra("profitType", 1);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    @OnClick({ R.id.interest_tv, R.id.experience_money_question_btn, R.id.title_left_ibtn, R.id.title_right_btn,
        R.id.combination_withdraw_rl, R.id.combination_recharge_rl, R.id.million_copies_of_income_ly,
        R.id.experience_money_ly })
    public void onClick(View v) {
        // super.onClick runs for every click before the switch handles the ids bound in the
        // annotation.
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.interest_tv: // 当日收益跳转页面
                intent.setClass(mContext, InterestProfitActivity.class);
                startActivity(intent);
                break;
            case R.id.title_left_ibtn:
                finish();
                break;
            case R.id.title_right_btn:
                // The help button and the experience-money question button both open an
                // instruction page. The question button passes a blank title and an extra argument
                // of 1.
                AppUtils.goToProfitInstructionActivity(mContext, mContext.getString(R.string.profit_introduction),
                    "http://h5.example:60060/html/H5-In-App/rules/instruction/deposit.html");
                break;
            case R.id.experience_money_question_btn: // 体验金说明
                AppUtils.goToProfitInstructionActivity(mContext, " ",
                    "http://h5.example:60060/html/H5-In-App/app/experience-gold.html", 1);
                break;
            case R.id.combination_withdraw_rl:// 折彩提现
                // Withdraw goes ahead only once summary data exists and its packet money is a
                // non-zero number, the same test that sets the row's clickability. It then needs
                // login (code 1) and fetches all user properties, and CombinationWithdrawListener
                // continues with the shared intent.
                if (activityData != null) {
                    if (StringUtils.isCanChangeStringtoDouble(activityData.getPacketMoney())
                        && !(Double.parseDouble(activityData.getPacketMoney()) == 0)) {
                        if (AppUtils.checkLoginState(CombinationActivity.this, 1, true)) {
                            HttpUtils.getUserInfo(CombinationActivity.this, mApplication, false,
                                UserStateField.getAllProperty.getValue(),
                                new CombinationWithdrawListener(CombinationActivity.this, intent));
                        }
                    }
                }
                break;
            case R.id.combination_recharge_rl: // 折彩充值
                // Recharge (code 2) and million-profit (code 3) take the same path: login check,
                // then a full user-info fetch. Only the profit fetch passes true as the third
                // argument.
                if (AppUtils.checkLoginState(CombinationActivity.this, 2, true)) {
                    HttpUtils.getUserInfo(CombinationActivity.this, mApplication, false,
                        UserStateField.getAllProperty.getValue(),
                        new CombinationRechargeListener(CombinationActivity.this, intent));
                }
                break;
            case R.id.million_copies_of_income_ly: // 百万收益
                if (AppUtils.checkLoginState(CombinationActivity.this, 3, true)) {
                    HttpUtils.getUserInfo(CombinationActivity.this, mApplication, true,
                        UserStateField.getAllProperty.getValue(),
                        new CombinationProfitListener(CombinationActivity.this, intent));
                }
                break;
            case R.id.experience_money_ly:// 体验金
                // After a successful login check (code 4), experience money opens
                // CombProfitActivity with profitType 1 directly, without fetching user info.
                if (AppUtils.checkLoginState(CombinationActivity.this, 4, true)) {
                    intent.setClass(mContext, CombProfitActivity.class);
                    intent.putExtra("profitType", 1);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.combination_activity);

        // Records a tracking item with a fixed code before the view is set up.
        DataBaseUtils.saveOperateTrackItem(this, "A0021");
        // Runs after setContentView, so the layout's views exist when initView sets up the title
        // bar.
        initView();

    }

    @Override
    public void onResponse(String requestCode, String statusCode, String json) {
        super.onResponse(requestCode, statusCode, json);
        // Only the summary reply is handled here. On success, activityData and rateInfoList are
        // stored before showActivityData reads them, and then the chart is fed. An empty rate list
        // sets the empty view to emptyData with a retry listener, and a failed check sets it to
        // loadFailed with a reload listener.
        if (requestCode.equals(Settings.mCombinationActivityDataCode)) {
            if (JacksonUtils.judgeErrorToObj(mContext, statusCode, json, true)) {
                ViewUtils.setEmptyViewState(mContext, LoadState.loaded, listController.emptyView, null);

                CombinationActivityDataEntity data = JSON.parseObject(json, CombinationActivityDataEntity.class);
                activityData = data;
                rateInfoList = data.getList();
                showActivityData(data);
                if (rateInfoList.size() > 0) {
                    // The chart gets the helper's buildTrendList output, the currency fund type
                    // and dialogCallback for item taps; invalidateChart then redraws it.
                    listController.trendChart.setData(listController.buildTrendList(), FundType.Currency.getValue(), false, dialogCallback);
                    listController.trendChart.invalidateChart();
                }else{
                    ViewUtils.setEmptyViewState(mContext, LoadState.emptyData, listController.emptyView, new CombinationRetryListener(CombinationActivity.this));
                }
            } else {
                ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, listController.emptyView,
                    new CombinationReloadListener(CombinationActivity.this));
            }
        }
    }
}

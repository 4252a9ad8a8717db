/*
 * Shows the investment strategy of one fund. initData reads the ProductDetailInfo passed in the
 * intent, puts its name and code in the title and sends a strategy request for that fund code.
 * onResponse takes only the reply to that request, parses it and, when the parsed error code
 * equals the success value, bindStrategy writes four fields into the text views. The activity
 * needs the "fundInfo" extra before it starts.
 */
package com.privanex.ui.product;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.entity.InvestStrategyInfos;
import com.privanex.entity.InvestStrategyInfoslist;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;

public class InvestStrategyActivity extends BaseActivity {

    @ViewInject(R.id.invest_target_tv)
    private TextView mInvestTargetTv;

    @ViewInject(R.id.invest_range_tv)
    private TextView mInvestRangeTv;

    @ViewInject(R.id.results_perference_tv)
    private TextView mResultsPerferenceTv;

    @ViewInject(R.id.risk_feature_tv)
    private TextView mRiskFeatureTv;

    private ProductDetailInfo mFund;

    @Override
    @OnClick( { R.id.title_back_ibtn })
    public void onClick(View view) {
        super.onClick(view);
        // Any click routed here, which by the annotation is the title back button, closes the
        // screen after BaseActivity has handled it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_strategy_activity);
        DataBaseUtils.saveOperateTrackItem(InvestStrategyActivity.this, "A0041");
        // The layout is set first because initData writes to the title views.
        initData();
    }

    private void initData() {
        // Callers must put a ProductDetailInfo under "fundInfo"; without it mFund is null and the
        // next line fails.
        mFund = (ProductDetailInfo) getIntent().getSerializableExtra("fundInfo");
        mTitleMiddleTv.setText(mFund.getFundName() + "(" + mFund.getFundCode() + ")");
        mTitleRightIbtn.setVisibility(View.INVISIBLE);
        requestStrategy();
    }

    private void requestStrategy() {
        HashMap<String, Object> pramas = new HashMap<String, Object>();
        pramas.put("instId", Settings.InstId);
        pramas.put("fundCode", mFund.getFundCode());
        pramas.put("cacheLevel", "2");
        PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mInvestStrategyInfosCode,
                pramas);
    }

    @Override
    public void onResponse(String requestCode, String errorCode, String responseString) {
        super.onResponse(requestCode, errorCode, responseString);
        if (requestCode.equals(Settings.mInvestStrategyInfosCode)) {
            // The body is parsed only when this check passes, and the parsed error code is then
            // tested again before anything is shown.
            if (JacksonUtils.judgeErrorToObj(mContext, errorCode, responseString, true)) {
                InvestStrategyInfoslist mStrategyInfoslistEntity = JSON.parseObject(responseString,
                        InvestStrategyInfoslist.class);
                if (mStrategyInfoslistEntity.getErrorCode().equals(Settings.onResponseSuccess)) {
                    bindStrategy(mStrategyInfoslistEntity.getInvestData());
                }
            }
        }
    }

    private void bindStrategy(InvestStrategyInfos investData) {
        // Each getter's value goes unchanged into its view, so a null field shows as empty text.
        mInvestTargetTv.setText(investData.getInvstTarget());
        mInvestRangeTv.setText(investData.getInvestScope());
        mResultsPerferenceTv.setText(investData.getMarkdatum());
        mRiskFeatureTv.setText(investData.getRiskFeature());
    }
}

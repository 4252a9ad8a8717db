/*
 * Lists stage growth figures for one fund passed in through the intent. onCreate reads the
 * ProductDetailInfo extra "fundInfo", titles the screen with its name and code, turns pulling off
 * and sends one request with the fund code. onResponse builds a new StageGrowthAdapter from the
 * reply's total yield list.
 */
package com.privanex.ui.commodity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.StageGrowthAdapter;
import com.privanex.entity.ProductDetailInfo;
import com.privanex.entity.StageGrowthEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.widget.listview.PullMode;
import com.privanex.widget.listview.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 阶段单位净值增长率;
 */
public class StageGrowthActivity extends BaseActivity {
    @ViewInject(R.id.content_lv)
    private PullToRefreshListView contentListView;
    private ProductDetailInfo fundInfo;
    private StageGrowthAdapter growthAdapter;

    /**
     * Uses fundInfo from onCreate; the reply returns to onResponse under
     * Settings.mFundStageGrowthCode.
     */
    private void loadStageGrowth(final boolean enterLoading) {
        final HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("instId", Settings.InstId);
        paramMap.put("fundCode", fundInfo.getFundCode());
        paramMap.put("cacheLevel", "1");

        PackageManager.getInstance().SendPackage(mContext, enterLoading, this, Settings.mFundStageGrowthCode,
                paramMap);
    }

    @Override
    @OnClick(R.id.title_left_ibtn)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_ibtn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stage_growth_activity);
        DataBaseUtils.saveOperateTrackItem(StageGrowthActivity.this, "A0045");

        // 接收传入的基金信息
        fundInfo = (ProductDetailInfo) getIntent().getSerializableExtra("fundInfo");
        // 标题
        mTitleMiddleTv.setText(new StringBuilder(String.valueOf(fundInfo.getFundName())).append("(").append(fundInfo.getFundCode())
                .append(")").toString());
        // The title above reads name then code in parentheses, e.g. "Alpha(000001)", and
        // String.valueOf turns a null name into "null".
        mTitleRightIbtn.setVisibility(View.INVISIBLE);
        // Pulling is disabled, so the list loads once per creation.
        contentListView.setMode(PullMode.DISABLED);

        // fundInfo must be non-null here, since the title above already read it.
        loadStageGrowth(true);
    }

    @Override
    public void onResponse(String apiCode, String errCode, String response) {
        super.onResponse(apiCode, errCode, response);

        if (Settings.mFundStageGrowthCode.equals(apiCode)) {
            // Called before the success check, so the list leaves its refreshing state on errors
            // too.
            contentListView.onRefreshComplete();
            boolean isSuccess = JacksonUtils.judgeErrorToObj(mContext, errCode, response, true);
            if (isSuccess) {
                final StageGrowthEntity stageGrowth = JSON.parseObject(response, StageGrowthEntity.class);

                // Each successful reply gets a new adapter instead of updating the old one.
                growthAdapter = new StageGrowthAdapter(mContext, stageGrowth.getTotalYield());
                contentListView.setAdapter(growthAdapter);
            }
        }
    }
}

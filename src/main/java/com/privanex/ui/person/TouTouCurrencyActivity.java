/*
 * Shows the user's coin balance and a paged, pull-to-refresh list of coin transactions, with
 * title-bar buttons for an explanation page and a conversion screen. Every onResume sends two
 * requests, one for the balance and one for the current details page, and onResponse routes each
 * reply by request code. The first successful details reply creates detailsEntity and an adapter
 * over its list; later replies clear or extend that same list in place. Tapping a transaction
 * passes its item to TouTouCurrencyTransactionDetailActivity.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.TouTouCurrencyAdapter;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.TouTouCurrencyDetailsEntity;
import com.privanex.entity.TouTouCurrencyDetailsInfo;
import com.privanex.entity.TouTouCurrencyNumEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.TTObject;
import com.privanex.util.ViewUtils;
import com.privanex.widget.listview.PullToRefreshListView;
import com.privanex.widget.textview.AutofitTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *         “我的头头币” 页面
 */
public class TouTouCurrencyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.toutou_currency_details_lv)
    PullToRefreshListView detailsListView;

    @ViewInject(R.id.toutou_currency_num_tv)
    private AutofitTextView currencyNumTextView;

    /**
     * Holds the last balance reply; only its use sum is shown.
     */
    private TouTouCurrencyNumEntity currencyNumEntity;
    /**
     * Stays null until the first successful details reply; onResume and the failure branch use
     * that null to tell a first load from a later one.
     */
    private TouTouCurrencyDetailsEntity detailsEntity;
    private TouTouCurrencyAdapter detailsAdapter;
    private View emptyView;
    /**
     * The page number sent with the details request; page 1 means a refresh, and a failed later
     * page steps it back by one.
     */
    int pageIndex = 1;
    private int pageSize = 15;

    private void initViews() {
        mTitleMiddleTv.setText(getString(R.string.my_toutouCurrency));
        mTitleRightIbtn.setImageResource(R.drawable.ic_question_mark_white);
        mTitleRightIbtn.setVisibility(View.VISIBLE);

        // Inserted as child index 1 of the list's parent, filling it; ViewUtils.setEmptyViewState
        // switches its state.
        emptyView = ViewUtils.getEmptyView(mContext);
        ((ViewGroup) detailsListView.getParent()).addView(emptyView, 1,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT));

        ((ListView) detailsListView.getRefreshableView()).setOverScrollMode(ListView.OVER_SCROLL_NEVER); // api9以上，去除边缘泛光
        detailsListView.setOnItemClickListener(this);
        // Pull actions go to CurrencyRefreshListener, which holds this activity.
        detailsListView.setOnRefreshListener(mContext, new CurrencyRefreshListener(this));

        onSetupHook();
    }

    /**
     * Shows the empty-details message only for a zero-row result whose server code is the
     * empty-data marker.
     */
    private void showEmptyState(int dataSize, String errorCode) {
        if (dataSize == 0 && errorCode.equals(Settings.onResponseEmptyData))
            ViewUtils.setEmptyViewState(mContext, LoadState.emptyData,
                    getString(R.string.toutou_currency_convert_detail_empty), emptyView, new CurrencyRetryListener(this));
    }

    private void onSetupHook() {
    }

    /**
     * 加载TouTou币的数量
     */
    private void loadCurrencyNum() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("instId", Settings.InstId);
        params.put("customerNo", mApplication.getUserInfo().getUserID());
        // The balance and details requests both send type "0"; the balance request also sets
        // cacheLevel and runs without the dialog flag.
        params.put("type", "0");
        params.put("cacheLevel", "2");
        PackageManager.getInstance().SendPackage(mContext, false, this, Settings.mTouTouCurrencyCode, params);
    }

    /**
     * 分页加载交易明细
     */
    final void loadCurrencyDetails() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("instId", Settings.InstId);
        // Page numbers go to the server as strings, unlike the friend search, which sends
        // integers.
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("customerNo", mApplication.getUserInfo().getUserID());
        params.put("type", "0");
        PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mTouTouCurrencyDetailsCode, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick({R.id.title_left_ibtn, R.id.toutou_union_convert_btn, R.id.title_right_ibtn})
    public void onClick(View v) {
        super.onClick(v);
        // Built before the switch but used only by the convert case.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_left_ibtn:
                finish();
                break;
            case R.id.title_right_ibtn:
                // The question-mark button opens an instruction page with a blank title, a fixed
                // page address and mode 1.
                AppUtils.goToProfitInstructionActivity(mContext, " ",
                        "http://union.example:60060/html/H5-In-App/app/coin-intro.html", 1);
                break;
            case R.id.toutou_union_convert_btn:
                intent.setClass(this, TouTouCurrencyConvertActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toutou_currency_activity);
        DataBaseUtils.saveOperateTrackItem(this, "A0077");
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen opens on every tap; when there is no entity or index position minus
        // one is not usable, the extra is null.
        Intent intent = new Intent();
        intent.setClass(this, TouTouCurrencyTransactionDetailActivity.class);
        intent.putExtra("detailsEntity",
                detailsEntity != null && TTObject.isListUseful(detailsEntity.getOpInfoList(), position - 1) ? detailsEntity
                        .getOpInfoList().get(position - 1) : null);
        startActivity(intent);
    }

    @Override
    public void onResponse(String code, String status, String json) {
        super.onResponse(code, status, json);
        if (code.equals(Settings.mTouTouCurrencyCode)) {
            if (JacksonUtils.judgeErrorToObj(mContext, status, json, true)) {
                currencyNumEntity = JSON.parseObject(json, TouTouCurrencyNumEntity.class);
                // The balance is shown as the decimal text of the use sum, so 120 becomes "120".
                currencyNumTextView.setText(Integer.toString(currencyNumEntity.getUseSum()));
            }
        } else if (code.equals(Settings.mTouTouCurrencyDetailsCode)) {
            if (JacksonUtils.judgeErrorToObj(mContext, status, json, true)) {
                TouTouCurrencyDetailsEntity entity = JSON.parseObject(json, TouTouCurrencyDetailsEntity.class);
                // A null list is replaced by an empty one so that the size and addAll calls below
                // never see null.
                if (entity.getOpInfoList() == null) {
                    entity.setOpInfoList(new ArrayList<TouTouCurrencyDetailsInfo>());
                    Log.i("TouTouCurrency", "交易明细请求到的数据List为null");
                }
                // On the first success this clears any failure view, keeps the entity and builds
                // the adapter on its list.
                if (detailsEntity == null) {
                    ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
                    detailsEntity = entity;
                    detailsAdapter = new TouTouCurrencyAdapter(mContext, detailsEntity.getOpInfoList());
                    detailsListView.setAdapter(detailsAdapter);
                    showEmptyState(detailsEntity.getOpInfoList().size(), entity.getErrorCode());
                } else {
                    detailsListView.onRefreshComplete();
                    // A page-1 refresh clears old rows only when the new page has rows, so an
                    // empty refresh keeps what is shown: 15 old rows plus 0 new rows stay 15.
                    if (pageIndex == 1 && entity.getOpInfoList().size() > 0)
                        detailsEntity.getOpInfoList().clear();
                    detailsEntity.getOpInfoList().addAll(entity.getOpInfoList());
                    detailsAdapter.notifyDataSetChanged();
                    ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
                    // The empty-state check runs on the combined list, so the message appears only
                    // when no rows remain at all.
                    showEmptyState(detailsEntity.getOpInfoList().size(), entity.getErrorCode());
                }
            } else {
                // A failure before any data shows the failed state with a click listener; a
                // failure after data keeps the list, ends the refresh and rolls the page back.
                if (detailsEntity == null) {
                    ViewUtils.setEmptyViewState(mContext, LoadState.loadFailed, emptyView, new CurrencyClickListener(this));
                } else {
                    detailsListView.onRefreshComplete();
                    if (pageIndex > 1) pageIndex--;
                    ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before any details have loaded, the empty view is reset to loaded, which clears a
        // failure shown earlier while the new request runs.
        if (detailsEntity == null)
            ViewUtils.setEmptyViewState(mContext, LoadState.loaded, emptyView, null);
        // Both requests run on every resume, including a return from the convert screen, so the
        // balance is read again each time.
        loadCurrencyNum();
        loadCurrencyDetails();
    }
}

/*
 * Shows the user's coupons for one fund as an expandable list grouped by coupon type, in either
 * the usable or the unusable state. On creation it reads its arguments, inserts a loading
 * placeholder beside the list and sends one request. onResponse splits the returned coupons by
 * type and builds parallel title and coupon lists from the non-empty groups. It then hands them to
 * a new CouponsExpandableAdapter. The adapter and the click listeners read groupTitles,
 * groupedCoupons, useStatus and selectedCouponId straight from this fragment.
 */
package com.privanex.ui.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.constant.LoadState;
import com.privanex.entity.CouponsApplyListEntity;
import com.privanex.entity.CouponsInfo;
import com.privanex.ui.BaseFragment;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;
import com.privanex.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:可用不可用优惠券列表
 */
@SuppressLint("ValidFragment")
public class CouponsApplyFragment extends BaseFragment {
    @ViewInject(R.id.coupons_list_lv)
    private ExpandableListView couponsList;

    private View emptyView;
    private String fundType;
    private String fundCode;
    /**
     * Set by the four-argument constructor, and read back from the arguments when the system
     * recreates the fragment through the empty constructor.
     */
    int useStatus; // 1:可用 0:不可用
    /**
     * Id of the coupon already chosen by the caller; the adapter marks the child with the same id,
     * and null marks none.
     */
    String selectedCouponId;

    /**
     * Index i of groupTitles and index i of groupedCoupons describe the same group, and both hold
     * only non-empty groups.
     */
    List<String> groupTitles;
    List<List<CouponsInfo>> groupedCoupons;
    private List<CouponsInfo> zeroRateCoupons;
    private List<CouponsInfo> rebateCoupons;

    private CouponsExpandableAdapter expandableAdapter;

    public CouponsApplyFragment() {
    }

    @SuppressLint("ValidFragment")
    public CouponsApplyFragment(int useStatus, String fundType, String fundCode, String selectedCouponId) {
        this.useStatus = useStatus;
        this.fundType = fundType;
        this.fundCode = fundCode;
        this.selectedCouponId = selectedCouponId;
        Bundle arguments = new Bundle();
        arguments.putInt("useStatus", useStatus);
        arguments.putString("fundType", fundType);
        arguments.putString("fundCode", fundCode);
        arguments.putString("selectedCouponId", selectedCouponId);
        setArguments(arguments);
    }

    private void setupViews() {
        groupTitles = new ArrayList<String>();
        groupedCoupons = new ArrayList<List<CouponsInfo>>();
        zeroRateCoupons = new ArrayList<CouponsInfo>();
        rebateCoupons = new ArrayList<CouponsInfo>();

        // The placeholder goes in at index 1 of the list's parent and stays in the loading state
        // until onResponse changes it.
        emptyView = ViewUtils.getEmptyView(activity);
        ViewGroup parent = (ViewGroup) couponsList.getParent();
        parent.addView(emptyView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ViewUtils.setEmptyViewState(activity, LoadState.loadingIn, emptyView, null);

        //可用优惠券支持选择，不可用则不支持
        if (useStatus == 1) {
            couponsList.setOnChildClickListener(new CouponChildClickListener(this));
        }
        // Registered in both states, so a group tap never collapses a group.
        couponsList.setOnGroupClickListener(new CouponGroupClickListener(this));
        for (int i = 0; i < groupTitles.size(); i++) {
            couponsList.expandGroup(i);
        }

        requestCoupons();
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coupon_apply_fragment, null);
        com.lidroid.xutils.ViewUtils.inject(this, rootView);
        // getArguments() must be non-null here, which holds only if arguments were set, as the
        // four-argument constructor does.
        useStatus = getArguments().getInt("useStatus");
        fundType = getArguments().getString("fundType");
        fundCode = getArguments().getString("fundCode");
        selectedCouponId = getArguments().getString("selectedCouponId");
        setupViews();

        return rootView;
    }

    /**
     * Empty lists are skipped, so group 0 is the rebate group when no zero-rate coupon came back.
     */
    private void addGroup(String name, List<CouponsInfo> coupons) {
        if (coupons.size() != 0) {
            groupTitles.add(name);
            // The list itself is stored, so clearing it in classifyCoupons also empties this group
            // until buildGroups runs again.
            groupedCoupons.add(coupons);
        }
    }

    /**
     * Splits by c_type: "1" goes to zero-rate, "2" goes to rebate, and any other type is dropped.
     * Types 1, 2, 3, 1 give two zero-rate coupons and one rebate coupon.
     */
    private void classifyCoupons(List<CouponsInfo> coupons) {
        zeroRateCoupons.clear();
        rebateCoupons.clear();
        for (CouponsInfo c : coupons) {
            if ("1".equals(c.getC_type())) {
                zeroRateCoupons.add(c);
            } else if ("2".equals(c.getC_type())) {
                rebateCoupons.add(c);
            }
        }
    }

    final void requestCoupons() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("instId", Settings.InstId);
        map.put("mobileNo", application.getUserInfo().getMobile());
        map.put("fundType", fundType);
        map.put("fundCode", fundCode);
        map.put("isUse", String.valueOf(useStatus));
        map.put("pageNum", 0);
        map.put("rowNum", 0);
        PackageManager.getInstance().SendPackage(activity, false, this,
                Settings.mCouponsUseCanOrNotCode, map);
    }

    /**
     * Clears and rebuilds the groups in a fixed order, zero-rate before rebate, so repeated
     * responses do not stack duplicate groups.
     */
    private void buildGroups() {
        groupTitles.clear();
        groupedCoupons.clear();
        addGroup(getString(R.string.zero_rates_coupon), zeroRateCoupons);
        addGroup(getString(R.string.rebates_coupon), rebateCoupons);
    }

    @Override
    public void onResponse(String target, String statusCode, String response) {
        super.onResponse(target, statusCode, response);

        if (target.equals(Settings.mCouponsUseCanOrNotCode)) {
            // A passing check leads to parsing; a failing one shows the failed state with a retry
            // that calls requestCoupons again.
            if (JacksonUtils.judgeErrorToObj(activity, statusCode, response, true)) {
                CouponsApplyListEntity couponsEntity = JSON.parseObject(response, CouponsApplyListEntity.class);
                // Only the success and empty-data codes are handled; any other code leaves the
                // placeholder in its loading state.
                if (couponsEntity.getErrorCode().equals(Settings.onResponseSuccess)) {
                    ViewUtils.setEmptyViewState(activity, LoadState.loaded, emptyView, null);

                    classifyCoupons(couponsEntity.getCouponsList());
                    buildGroups();
                    // A new adapter is set on each success, and every group is then expanded.
                    expandableAdapter = new CouponsExpandableAdapter(this, activity);
                    this.couponsList.setAdapter(expandableAdapter);
                    for (int i = 0; i < groupTitles.size(); i++) {
                        this.couponsList.expandGroup(i);
                    }
                } else if (couponsEntity.getErrorCode().equals(Settings.onResponseEmptyData)) {
                    ViewUtils.setEmptyViewState(activity, LoadState.emptyData, emptyView, new RetryOnEmptyCallback(this));
                }
            } else {
                ViewUtils.setEmptyViewState(activity, LoadState.loadFailed, emptyView, new RetryOnFailCallback(this));
            }
        }
    }
}

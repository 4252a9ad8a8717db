/*
 * Shows a fund's coupons in two swipeable tabs, usable and not usable, each backed by a
 * CouponsApplyFragment. initViews reads the fund type, fund code, both counts and the coupon id
 * from the launching Intent, puts the counts in the tab labels, and builds the pager.
 * moveIndicator slides a bar under the selected tab. Tab clicks move both the bar and the pager,
 * while swipes are reported to CouponTabChangeListener. onResume and onResponse only call the base
 * class.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout.LayoutParams;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.FragmentListPagerAdapter;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonCouponsApplyActivity extends BaseActivity {
	@ViewInject(R.id.coupon_title_rgp)
	RadioGroup titleGroup;
	@ViewInject(R.id.person_coupon_vp)
	private ViewPager viewPager;
	@ViewInject(R.id.person_coupon_title_indicator_v)
	private View indicatorView;
	@ViewInject(R.id.coupon_can_apply_rbtn)
	private RadioButton canApplyButton;
	@ViewInject(R.id.coupon_can_not_apply_rbtn)
	private RadioButton canNotApplyButton;
	
	/**
	 * Set in initViews before the first moveIndicator call, which divides it by two.
	 */
	private int screenWidth;
	
	private CouponsApplyFragment applyFragment;
	private CouponsApplyFragment unapplyFragment;
	
	private FragmentListPagerAdapter pagerAdapter;
	
	private String fundType;
	private String fundCode;
	private String usableCount;
	private String unusableCount;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	/**
	 * Tab indices match the order in which fragments are added, so 0 is the usable tab and 1 the
	 * unusable one.
	 */
	private final int canApplyIndex = 0;
	private final int canNotApplyIndex = 1;

	private void initViews(){
		mTitleMiddleTv.setText(getString(R.string.coupons_apply));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		
		fundType = getIntent().getStringExtra("fundType");
		fundCode = getIntent().getStringExtra("fundCode");
		usableCount = getIntent().getStringExtra("usableCount");
		unusableCount = getIntent().getStringExtra("unusableCount");
		
		// A missing count extra is null, and string concatenation shows it as "null" inside the
		// brackets.
		canApplyButton.setText(getString(R.string.can_apply_coupons) + "(" + usableCount + ")");
		canNotApplyButton.setText(getString(R.string.can_not_apply_coupons) + "(" + unusableCount + ")");
		
		screenWidth = AppUtils.getScreenWidth(this);
		moveIndicator(canApplyIndex); // 初始化滑动bar
		
		viewPager.setOnPageChangeListener(new CouponTabChangeListener(
				PersonCouponsApplyActivity.this));
		
		String couponId = getIntent().getStringExtra("couponId"); // 优惠券id
		// The first argument is 1 for the usable list and 0 for the unusable one; both fragments
		// share the fund and coupon id.
		applyFragment = new CouponsApplyFragment(1, fundType, fundCode, couponId);
		unapplyFragment = new CouponsApplyFragment(0, fundType, fundCode, couponId);
		
		fragments.add(applyFragment);
		fragments.add(unapplyFragment);
		
		// Pages follow the order of the fragments list, which is what canApplyIndex and
		// canNotApplyIndex assume.
		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(canApplyIndex);
	}
	
	/**
	 * 移动标签栏底部的指示条
	 * @param index 标签位置
	 */
	final void moveIndicator(int index){
		// Fresh params replace the bar's layout: it gets half the screen width and is shifted by
		// that width times index. For example, on a 1080 px screen, index 1 gives width 540 and
		// left margin 540.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.width = screenWidth / 2;
		params.leftMargin = params.width * index;
		indicatorView.setLayoutParams(params);
	}

	@Override
	@OnClick({R.id.title_left_ibtn,
		R.id.coupon_can_apply_rbtn,R.id.coupon_can_not_apply_rbtn})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn: // 回退按钮
			finish();
			break;
		// Both the bar and the pager are moved here, because a click does not go through the
		// page-change listener path alone.
		case R.id.coupon_can_apply_rbtn: // 可使用
			moveIndicator(canApplyIndex); 
			viewPager.setCurrentItem(canApplyIndex);
			break;
		case R.id.coupon_can_not_apply_rbtn: // 不可使用
			moveIndicator(canNotApplyIndex);
			viewPager.setCurrentItem(canNotApplyIndex);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_coupon_apply_activity);
		DataBaseUtils.saveOperateTrackItem(this, "");//保存操作痕迹
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		
	}

	@Override
	public void onResponse(String bkey, String errorNo, String errorMessage) {
		super.onResponse(bkey, errorNo, errorMessage);
		
	}
	
	
}

/*
 * Shows the try-again screen of the shake-for-bonus flow; its only action asks the host
 * ShakeBonusActivity to show fragment 1.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseFragment;

/**
 * 
 * 再试一次页面
 * 
 */
public class ShakeBonusTryAgainFragment extends BaseFragment {

	private void initView() {
	}

	/**
	 * Bound through ViewUtils.inject in onCreateView; super.onClick runs first, then the try-again
	 * button calls showFragment(1), and ShakeBonusShakeFragment accepts shakes only while
	 * currentIndex is 1.
	 */
	@OnClick({ R.id.shake_bonus_try_again_btn })
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.shake_bonus_try_again_btn:
			((ShakeBonusActivity) activity).showFragment(1);
			break;

		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shake_bonus_try_again_fragment, null);

		ViewUtils.inject(this, rootView);
		initView();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

	}
}

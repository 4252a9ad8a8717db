/*
 * Plain screen that sets the fund supervision layout, puts its title in the bar, hides the right
 * title button, and closes itself when the title bar back button is clicked.
 */
package com.privanex.ui.combination;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseActivity;

/**
 * 基金监管
 */
public class FundSupviseActivity extends BaseActivity {

	/*******************************************************************
	 * 
	 * 点击事件：任何点击都关闭界面
	 */
	@OnClick(R.id.title_left_ibtn)
	public void onClick(View v) {
		super.onClick(v);
		// Only the back button id is bound to this handler.
		finish();
	}

	/**
	 * Activity启动回调
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_supervise_activity);
		mTitleMiddleTv.setText(getString(R.string.fund_supervise));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
	}

}

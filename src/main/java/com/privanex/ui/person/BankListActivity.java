/*
 * Lists the user's bank cards, but only after AppUtils.checkOpenAccountState accepts the account,
 * with request code 0. RESULT_OK from any started activity rebuilds the list; RESULT_CANCELED
 * closes this screen. Adding a card uses a plain startActivity, so returning from
 * BankCardBindActivity does not trigger a rebuild here.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.BankListAdapter2;
import com.privanex.ui.BaseActivity;
import com.privanex.ui.combination.BankCardBindActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;

/**
 *===========================================================================================Activity
 * 个人中心-->我的银行卡 <br/>
 *===========================================================================================<br/>
 */
public class BankListActivity extends BaseActivity{

	@ViewInject(R.id.recharge_ways_lv)
	private ListView listView;

	// 银行卡列表

	BankListAdapter2 adapter; 

	/**
	 * 初始化数据
	 * 方法名：initViews
	 */
	private void initViews(){
		mTitleMiddleTv.setText(getString(R.string.my_bank));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		// 账户开通检查
		if (AppUtils.checkOpenAccountState(this, mApplication, 0)) {
			// When the check fails, no adapter is set and the list stays empty.
			loadBankList();
		}
	}
	/**
	 * 获取银行列表
	 * 方法名：loadBankList
	 */
	private void loadBankList(){ 
		// A fresh adapter is made on each call, so a reload rebuilds the list rather than
		// refreshing the old one.
		adapter = new BankListAdapter2(mContext, 0); 
		listView.setAdapter(adapter); 
		listView.setOnItemClickListener(new BankListItemClickListener(this));
	}  
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent); 
		// Only the result code is checked, so any request's cancel finishes this screen.
		switch (resultCode){
		case RESULT_OK:
			loadBankList(); 
			break;
		case RESULT_CANCELED:
			//用户取消操作
			this.finish(); 
			break; 
		} 
	} 
	/** (以下各方法重载此Activity的父级BaseActivity) 
	 * @param v 
	 * @see com.privanex.ui.BaseActivity#onClick(android.view.View) 
	 */
	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.recharge_ways_add_rl })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 关闭
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.recharge_ways_add_rl:
			// Started without a result code, so this screen is not reloaded when binding returns.
			startActivity(new Intent(mContext, BankCardBindActivity.class));
			break;
		}
	}
	/** (以下各方法重载此Activity的父级BaseActivity) 
	 * @see com.privanex.ui.BaseActivity#onCreate(android.os.Bundle) 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_list_activity);	//加载布局页面 
		// Tracking event recorded before the list is built.
		DataBaseUtils.saveOperateTrackItem(this,"A0022");	//银行卡列表启动埋点
		initViews(); 
	} 
}

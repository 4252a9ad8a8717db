/*
 * Shows the About screen: the app's version name from the package manager and a customer-service
 * line whose tail can be tapped to dial the service number. onCreate reads that number from
 * resources before calling initViews, because the text and the dial callback both use it.
 */
package com.privanex.ui.person;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.common.ChoiceCallback;
import com.privanex.ui.BaseActivity;
import com.privanex.util.IntentUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.StringUtils;

/**
 *===========================================================================================Activity
 * 个人中心-->关于 <br/>
 *===========================================================================================<br/>
 */
public class AboutToutouActivity extends BaseActivity{

	/**
	 * 版本号
	 */
	@ViewInject(R.id.about_version_tv)
	private TextView versionTv;

	/**
	 * 客服电话
	 */
	@ViewInject(R.id.about_customer_service_call_tv)
	private TextView customerServiceCallTv;
	/**
	 * 客户服务电话
	 */
	String servicePhone;
	/**
	 * 客服电话信息
	 */
	private String customerServiceText;

	private void initViews(){
		mTitleMiddleTv.setText(getString(R.string.about_privanex));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);	

		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
			// The version comes from the installed package, with a "V" prefix. For example,
			// versionName "2.1" fills the prompt's placeholder with "V2.1".
			versionTv.setText(String.format(getString(R.string.current_version_code_prompt),"V"+packageInfo.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			// Looking up our own package name should not fail; if it does, the version text stays
			// as the layout left it.
			e.printStackTrace();
		}
		
		// servicePhone must already be set, or the placeholder is filled with "null".
		customerServiceText = String.format(getString(R.string.customer_service_call),servicePhone);
		// Only the characters from offset 6 to the end of the formatted text are made clickable.
		StringUtils.setTextPartClick(mContext, customerServiceCallTv, customerServiceText,6,customerServiceText.length(), new ChoiceCallback(){
			@Override
			public void onClick(int index) {   
				// Hands the same servicePhone shown in the text to the dialer.
				IntentUtils.startActivityToDial(AboutToutouActivity.this,servicePhone);
			}
		});
	}


	@Override
	@OnClick({R.id.title_left_ibtn})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 关闭
		case R.id.title_left_ibtn:
			finish();
			break;
		}
	}




	/** 
	 * (以下各方法重载此Activity的父级BaseActivity) 
	 * @see com.privanex.ui.BaseActivity#onCreate(android.os.Bundle) 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//加载布局页面
		setContentView(R.layout.about_toutou_activity);	
		DataBaseUtils.saveOperateTrackItem(this,"A0075");//启动埋点
		// This must run before initViews, which formats and dials this number.
		servicePhone = this.getResources().getString(R.string.service_phone);
		//调用初始化控件方法
		initViews();


	}

	


}

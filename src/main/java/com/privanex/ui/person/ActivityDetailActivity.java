/*
 * Hosts a WebView for one activity page. The link comes from the launching intent in onCreate, or
 * from a new intent in onNewIntent. JavaScript and DOM storage are on, and the page is answered by
 * loading "javascript:" URLs. notifyOnlineStatus reports login state and a signed payload.
 * callJsCallback passes the user id to the callback named by jsCallbackName. onActivityResult runs
 * these after login request codes 1 and 45, and code 44 opens ShakeBonusActivity. The loading
 * dialog opened in onCreate is closed through dismissLoadingDialog, which also runs in onDestroy.
 */
package com.privanex.ui.person;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.common.DialogHelper;
import com.privanex.ui.BaseActivity;
import com.privanex.util.AppUtils;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.Settings;
import com.privanex.util.URSA;
import com.privanex.util.WebUtils;

/**
 *===========================================================================================Activity
 * 个人中心-->活动、KP当前活动详细 <br/>
 *===========================================================================================<br/>
 */
@SuppressLint("SetJavaScriptEnabled")
public class ActivityDetailActivity extends BaseActivity{

	/**
	 * 活动-WebView  
	 */
	@ViewInject(R.id.activity_detail_wv)
	WebView webView;
	private String title;
	private Dialog loadingDialog;
	/**临时变量，this不能变变量中使用**/
	ActivityDetailActivity detailActivity;

	/**
	 * Dismisses only while the activity is not finishing and the dialog exists and is showing.
	 */
	final void dismissLoadingDialog(){
		if(this != null){
			if(!isFinishing()){
				if(loadingDialog != null){
					if(loadingDialog.isShowing()){
						loadingDialog.dismiss();
					}
				}
			}
		}
	}

	/**
	 * Name of the page-side callback passed to lt_uusoft_tt_callback; empty unless assigned.
	 */
	String jsCallbackName = "";

	/**
	 * (以下各方法重载此Activity的父级BaseActivity) 
	 * @param intent 
	 * @see com.privanex.ui.BaseActivity#onNewIntent(android.content.Intent) 
	 */ 
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			loadUrlFromIntent(intent);
		}
	}
	
	/**
	 * 描述： 加载intent中携带的链接
	 * @param intent 
	 * 方法名：loadUrlFromIntent
	 */
	private void loadUrlFromIntent(Intent intent) {
		// kind 1 loads the link as given. Any other value, including a missing extra (0), appends
		// the suffix from WebUtils.getUseIdForURL.
		if(intent.getIntExtra("kind", 0)==1){//网址后面不需要interestId
			webView.loadUrl(intent.getStringExtra("link"));
		}else{
			webView.loadUrl(intent.getStringExtra("link")+WebUtils.getUseIdForURL(ActivityDetailActivity.this));
		}
	}
	
	/**
	 * 描述： 通知h5我登录的情况
	 * void
	 */
	final void notifyOnlineStatus(){
		// Request code 1 is the one onActivityResult handles by calling this method again after a
		// successful login.
		if(AppUtils.checkLoginState((ActivityDetailActivity) mContext,1)){
			
			try {

				// The same millisecond time string is sent as "time" and signed, so both sides use
				// one value.
				final String  tijiaoTime = System.currentTimeMillis()+"";
				
				// The signature covers mobile + "_" + time as bytes. For mobile M and time T it
				// signs "M_T" with Settings.INTEREST_PRIVATE_KEY.
				String temp = "javascript:lt_uusoft_ld_callback('isOnline',{\"status\":\""+"1"+"\",\"mobile\":\""+ (mApplication.getUserInfo().getMobile())+
						"\",\"userId\":\""+mApplication.getUserInfo().getUserID()+
						"\",\"version\":\""+AppUtils.getVersionInfoByName(mContext)+
						"\",\"time\":\""+tijiaoTime+
						"\", \"sign\":\""+URSA.sign((mApplication.getUserInfo().getMobile()+"_"+tijiaoTime).getBytes(),Settings.INTEREST_PRIVATE_KEY)+"\"})"; 
				webView.loadUrl(temp);
				
			} catch (Exception e) {
				// If building or signing fails, the page is not told anything.
				e.printStackTrace();
			} 

		}else{
			// Logged out: status "0" with an empty mobile and no signature.
			webView.loadUrl("javascript:lt_uusoft_ld_callback('isOnline',{\"status\":\""+"0"+"\",\"mobile\":\"\"})");	
		}
	}

	/**
	 * 用户登录成功后回调网页
	 * void
	 */
	final void callJsCallback(){
		JSONObject data = new JSONObject();
		data.put("userId", mApplication.getUserInfo().getUserID());
		String callBack = ""; 
		// The JSON text is wrapped in single quotes, so the page receives it as a string argument.
		callBack = "javascript:lt_uusoft_tt_callback('"+jsCallbackName+"','"+data.toJSONString()+"')";
		webView.loadUrl(callBack);	 
	}
	
	/** (以下各方法重载此Activity的父级BaseActivity) 
	 * @param requestCode
	 * @param resultCode
	 * @param intent 
	 * @see com.privanex.ui.BaseActivity#onActivityResult(int, int, android.content.Intent) 
	 */ 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			Intent intent2 = new Intent();
			switch(requestCode){
			case 1:
				this.notifyOnlineStatus();
				break; 
			case 44:
				intent2.setClass(mContext, ShakeBonusActivity.class);
				startActivity(intent2); 
				break;
			case 45:
				// Login state is checked again before the page gets the user id.
				if(AppUtils.checkLoginState(mApplication)){
					callJsCallback();
				} 
				break;
			}
		}
	}

	/** (以下各方法重载此Activity的父级BaseActivity) 
	 * 描述： 共同的返回操作事件
	 * @param v 
	 * @see com.privanex.ui.BaseActivity#onClick(android.view.View) 
	 */
	@Override
	@OnClick({ R.id.title_left_ibtn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 关闭
		case R.id.title_left_ibtn:
			finish();
			break;
		}
	}


	private final String infoTag = "ActivityInfo";

	/** (以下各方法重载此Activity的父级BaseActivity) 
	 * @param savedInstanceState 
	 * @see com.privanex.ui.BaseActivity#onCreate(android.os.Bundle) 
	 */ 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_detail_activity);	//加载布局页面

		DataBaseUtils.saveOperateTrackItem(this,"A0018");	//当前活动启动埋点

		detailActivity = this;

		title = this.getIntent().getStringExtra("mTitleMiddle");

		// Falls back to the activity-center title when the extra is missing or empty.
		mTitleMiddleTv.setText(title == null || title.length() == 0 ? getString(R.string.activity_center):title);
		mTitleRightIbtn.setVisibility(View.INVISIBLE);

		webView.getSettings().setJavaScriptEnabled(true);// 让WebView支持JavaScript脚本  

		// Shown before any URL loads; ActivityDetailWebViewClient gets this activity and can close
		// it.
		loadingDialog = DialogHelper.showLoadingDialog(mContext);
		webView.setWebViewClient(new ActivityDetailWebViewClient(this));  
		
		//启用 本地存储  
		WebSettings settings = webView.getSettings();
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Only the last cache mode set stays in force, so pages load with LOAD_NO_CACHE.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE); 
		//设置键盘监听
		webView.setOnKeyListener(new ActivityDetailKeyListener(this));  
		webView.setWebChromeClient(new ActivityDetailChromeClient(this));  
			
		// The first link loads only after the clients and settings above are in place.
		if(this.getIntent() != null){
			loadUrlFromIntent(this.getIntent());
		}
	}
 
	/** (以下各方法重载此Activity的父级BaseActivity) 
	 * @see com.privanex.ui.BaseActivity#onDestroy() 
	 */ 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a dialog still showing when the page is torn down before loading finished.
		dismissLoadingDialog();
	}  
	
}

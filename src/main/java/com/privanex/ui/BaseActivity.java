/*
 * Base screen for the app. onCreate caches the context, application and shared-preference helper,
 * and adds the activity to the application's activity list; onDestroy removes it again. Overriding
 * setContentView(int) runs baseInit right after the layout is inflated, so a subclass gets its
 * injected views and title-bar widgets just by setting a layout. onPause and onResume also pass
 * the activity to the push library. showToast reuses one Toast, so each new message replaces the
 * text shown.
 */
package com.privanex.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.c.a.g;
import com.lidroid.xutils.ViewUtils;
import com.privanex.R;
import com.privanex.access.IMessageNotifyee;
import com.privanex.common.MyApplication;
import com.privanex.util.LogUtils;
import com.privanex.util.SharedPreferenceUtils;

public class BaseActivity extends FragmentActivity implements View.OnClickListener,
		IMessageNotifyee {
	public Context mContext;
	public MyApplication mApplication;
	public SharedPreferenceUtils mSpUtils;
	public ImageButton mTitleLeftIbtn, mTitleRightIbtn;
	public TextView mTitleMiddleTv;
	public Button mTitleRightbtn;
	private Toast mToast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.log("" + getClass().getName() + " onCreate");
		mContext = this;
		mApplication = (MyApplication) getApplication();
		mSpUtils = SharedPreferenceUtils.getInstance(mContext);
		// This add is paired with the remove in onDestroy, so the application's list tracks
		// activities between creation and destruction.
		mApplication.getActivities().add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtils.log("" + getClass().getName() + " onDestroy");
		mApplication.getActivities().remove(this);
	}

	public void baseInit() {
		// The lookups must run after inflation; before setContentView, findViewById would return
		// null for these ids.
		ViewUtils.inject(this);
		mTitleLeftIbtn = (ImageButton) findViewById(R.id.title_left_ibtn);
		mTitleMiddleTv = (TextView) findViewById(R.id.title_middle_tv);
		mTitleRightIbtn = (ImageButton) findViewById(R.id.title_right_ibtn);
		mTitleRightbtn = (Button) findViewById(R.id.title_right_btn);
	}

	/**
	 * Empty hooks: subclasses override onClick and onResponse and call super first.
	 */
	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void onResponse(String mApi, String code, String data) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		g.a(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		g.b(this);
		JPushInterface.onResume(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		baseInit();
	}

	public void showToast(String title) {
		// A null title is ignored with no message; an empty string still shows an empty toast.
		if (title == null)
			return;
		if (mToast == null) {
			mToast = Toast.makeText(this, title, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(title);
		}
		mToast.show();
	}

}

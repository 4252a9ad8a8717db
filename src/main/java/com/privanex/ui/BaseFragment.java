/*
 * Base fragment that caches its host activity and MyApplication in onCreate, passes its class name
 * to g.a on resume and g.b on pause, and has empty onClick and onResponse bodies for subclasses to
 * override.
 */
package com.privanex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.c.a.g;
import com.privanex.access.IMessageNotifyee;
import com.privanex.common.MyApplication;

public class BaseFragment extends Fragment implements View.OnClickListener, IMessageNotifyee {

	public MyApplication application;
	public View rootView;
	public Activity activity;

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		activity = getActivity();
		// The cast assumes the application class is MyApplication.
		application = (MyApplication) activity.getApplication();
	}

	@Override
	public void onPause() {
		super.onPause();
		g.b(this.getClass().getName());
	}

	@Override
	public void onResponse(String keyCode, String msg, String data) {
	}

	@Override
	public void onResume() {
		super.onResume();
		g.a(this.getClass().getName());
	}
}

/*
 * Shows a list of asset configuration entries. onCreate sets the title and sends the request once,
 * and onResponse parses the reply and attaches the adapter. Tapping a row opens the detail screen
 * with that entry passed as the "configInfo" extra.
 */
package com.privanex.ui.combination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.adapter.CoupleEbaoConfigAdapter;
import com.privanex.entity.CoupleEbaoConfigInfo;
import com.privanex.entity.CoupleEbaoConfigResponse;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;
import java.util.List;

public class CoupleEbaoConfigActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	@ViewInject(R.id.content_lv)
	private ListView configListLv;
	/**
	 * Null until the reply arrives; the list has no rows before then, so onItemClick only runs
	 * after it is set.
	 */
	private List<CoupleEbaoConfigInfo> configInfos;
	
	private void requestConfigList() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		// getUserInfo is dereferenced without a check, so this screen needs a logged-in user.
		params.put("userID", mApplication.getUserInfo().getUserID());
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, true, this,Settings.mCoupleEbaoConfigCode, params);
	}
	
	/**
	 * 监听click事件，最好是用OnClick注解，方便维护和增强可读性。
	 */
	@Override
	@OnClick({R.id.title_left_ibtn})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.couple_ebao_config_activity);
		
		mTitleMiddleTv.setText("资产详情");
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		
		configListLv.setOnItemClickListener(this);
		
		requestConfigList();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(mContext, CoupleEbaoConfigDetailActivity.class);
		// The row position indexes this list directly, since the adapter is built from the same
		// list.
		intent.putExtra("configInfo", configInfos.get(position));
		startActivity(intent);
	}

	@Override
	public void onResponse(String methodName, String error, String threadInfo) {
		super.onResponse(methodName, error, threadInfo);
		if (methodName.equals(Settings.mCoupleEbaoConfigCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, error, threadInfo, true)) {
				CoupleEbaoConfigResponse response = JSON.parseObject(threadInfo, CoupleEbaoConfigResponse.class);
				configInfos = response.getList();
				configListLv.setAdapter(new CoupleEbaoConfigAdapter(mContext, configInfos));
			}
		}
	}

}

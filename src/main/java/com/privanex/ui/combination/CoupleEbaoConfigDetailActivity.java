/*
 * Shows the agreement for one U宝 configuration. onCreate reads the serialized configInfo from the
 * launching intent and calls loadDetail, which posts the detail request under
 * mCoupleEbaoConfigDetailCode. The reply comes back through onResponse, which renders the
 * agreement HTML in the WebView and puts the agreement name in the title.
 */
package com.privanex.ui.combination;

import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.entity.CoupleEbaoConfigDetailResponse;
import com.privanex.entity.CoupleEbaoConfigInfo;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * U宝配置详情页面
 */
public class CoupleEbaoConfigDetailActivity extends BaseActivity{
	
	@ViewInject(R.id.wv_content)//协议内容
	private WebView contentWebView;
	
	/**
	 * Read from the intent extra "configInfo" in onCreate; loadDetail dereferences it, so it must
	 * be set before that call.
	 */
	private CoupleEbaoConfigInfo configInfo;
	private CoupleEbaoConfigDetailResponse detailResponse;
	
	/**
	 * 加载详情
	 */
	private void loadDetail(){
		// Every id sent comes from configInfo or the logged-in user, so the reply describes this
		// one configuration for this user.
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("proId", configInfo.getProId());
		params.put("listID", configInfo.getListID());
		params.put("purchaseId", configInfo.getPurchaseId());
		params.put("userID", mApplication.getUserInfo().getUserID());
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mCoupleEbaoConfigDetailCode, params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.couple_ebao_config_detail_activity);
		
		// The title stays blank until the detail reply supplies the agreement name.
		mTitleMiddleTv.setText("");
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		configInfo=(CoupleEbaoConfigInfo) getIntent().getSerializableExtra("configInfo");
		loadDetail();
	}

	@OnClick(R.id.title_left_ibtn)
	@Override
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
	public void onResponse(String action, String errCode, String response) {
		super.onResponse(action, errCode, response);
		// Replies for other actions are ignored here; if judgeErrorToObj rejects the reply, the
		// method returns early and the WebView and title stay empty.
		if(Settings.mCoupleEbaoConfigDetailCode.equals(action)){
			if (!JacksonUtils.judgeErrorToObj(mContext, errCode, response, true)) {
				return;
            }
			detailResponse=JSON.parseObject(response, CoupleEbaoConfigDetailResponse.class);
			// With a null base URL, relative links inside the agreement HTML have no site to
			// resolve against.
			contentWebView.loadDataWithBaseURL(null, detailResponse.getAgreeNote(), "text/html", Xml.Encoding.UTF_8.name(), null);
			mTitleMiddleTv.setText(detailResponse.getAgreeName());
		}
	}
}

/*
 * Converts available TouTou beans: it queries the usable balance, checks the typed amount against
 * it, then sends a convert request. initViews, called from onCreate, starts the balance query, and
 * onResponse stores the result in usableSum and displays it. A successful conversion clears the
 * input, queries the balance again and shows a dialog with the predicted arrival time; its buttons
 * are handled by CurrencyConvertDialogListener. usableSum stays 0 until the first balance reply,
 * so any positive amount entered before then is rejected as not enough.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.common.DialogHelper;
import com.privanex.entity.TouTouCurrencyConvertEntity;
import com.privanex.entity.TouTouCurrencyNumEntity;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;

/**
 * 头豆兑换：把可用头豆申请转换到佣金宝
 */
public class TouTouCurrencyConvertActivity extends BaseActivity {

	/** 可用头豆数 */
	@ViewInject(R.id.toutou_currency_convert_usable_tv)
	private TextView usableNumTv;

	/** 兑换数量 */
	@ViewInject(R.id.toutou_currency_convert_num_edt)
	private EditText convertNumEdt;

	/** 可用头豆数，查询返回前为 0 */
	private int usableSum = 0;

	private void initViews() {
		mTitleMiddleTv.setText(getString(R.string.toutou_currency_convert));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		loadCurrencyNum();
	}

	/** 查询可用头豆数 */
	private void loadCurrencyNum() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		params.put("type", "0");
		params.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(mContext, false, this, Settings.mTouTouCurrencyCode, params);
	}

	/** 申请兑换 */
	private void requestConvert() {
		String num = convertNumEdt.getText().toString().trim();
		// Empty input and values of 0 or less are rejected first; for example, "0" shows the
		// enter-amount toast.
		if (TextUtils.isEmpty(num) || Integer.parseInt(num) <= 0) {
			showToast(getString(R.string.toutou_currency_convert_input_num));
			return;
		}
		// Checked against the last known balance: with usableSum 50, an input of 60 is rejected
		// and 50 passes.
		if (Integer.parseInt(num) > usableSum) {
			showToast(getString(R.string.toutou_currency_convert_not_enough));
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", mApplication.getUserInfo().getUserID());
		// The trimmed text is sent rather than the parsed number, so "007" goes out as typed.
		params.put("convertNum", num);
		params.put("cacheLevel", "0");
		PackageManager.getInstance().SendPackage(mContext, true, this, Settings.mTouTouCurrencyConvertCode, params);
	}

	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.toutou_currency_convert_btn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.toutou_currency_convert_btn:
			requestConvert();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toutou_currency_convert_activity);
		initViews();
	}

	@Override
	public void onResponse(String code, String status, String json) {
		super.onResponse(code, status, json);
		if (code.equals(Settings.mTouTouCurrencyCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, status, json, true)) {
				// Replaced on every balance reply, including the one requested after a conversion.
				usableSum = JSON.parseObject(json, TouTouCurrencyNumEntity.class).getUseSum();
				usableNumTv.setText(Integer.toString(usableSum));
			}
		} else if (code.equals(Settings.mTouTouCurrencyConvertCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, status, json, true)) {
				TouTouCurrencyConvertEntity entity = JSON.parseObject(json, TouTouCurrencyConvertEntity.class);
				// Clears the amount just converted before the balance is read again.
				convertNumEdt.setText("");
				// Refreshes usableSum; until that reply arrives, requestConvert still checks
				// against the balance from before the conversion.
				loadCurrencyNum();
				// 右边按钮（1）回到首页查看佣金宝，左边按钮（0）留在本页
				DialogHelper.showPromptDialog(mContext, getString(R.string.toutou_currency_convert_success),
						String.format(getString(R.string.toutou_currency_convert_arrival_time), entity.getPredictIncomTime()),
						getString(R.string.toutou_currency_convert_stay), getString(R.string.toutou_currency_convert_go_see),
						new CurrencyConvertDialogListener(this));
			}
		}
	}
}

/*
 * Shows one TouTou bean record, passed as the serializable detailsEntity extra: its content,
 * signed amount, time and status. onCreate sets the layout and calls initViews. When the extra is
 * missing, initViews returns after setting the title, and the detail views keep their layout text.
 */
package com.privanex.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.entity.TouTouCurrencyDetailsInfo;
import com.privanex.ui.BaseActivity;

/**
 * 头豆交易详情：显示头豆明细列表中点中的一条（入参 detailsEntity，可能为空）
 */
public class TouTouCurrencyTransactionDetailActivity extends BaseActivity {

	/** 操作内容 */
	@ViewInject(R.id.currency_detail_content_tv)
	private TextView contentTv;
	/** 头豆数量 */
	@ViewInject(R.id.currency_detail_num_tv)
	private TextView numTv;
	/** 操作时间 */
	@ViewInject(R.id.currency_detail_time_tv)
	private TextView timeTv;
	/** 交易状态 */
	@ViewInject(R.id.currency_detail_status_tv)
	private TextView statusTv;

	private void initViews() {
		mTitleMiddleTv.setText(getString(R.string.toutou_currency_transaction_detail));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		TouTouCurrencyDetailsInfo info = (TouTouCurrencyDetailsInfo) getIntent().getSerializableExtra("detailsEntity");
		if (info == null) {
			return;
		}
		contentTv.setText(info.getOpTypeContent());
		// 操作类型 "1" 收入，"2" 转换
		numTv.setText(("2".equals(info.getOpType()) ? "-" : "+") + info.getConverttmSum());
		timeTv.setText(info.getOpTime());
		// 状态 "1" 成功，"2" 失败，其余为进行中
		if ("1".equals(info.getOpStatus())) {
			statusTv.setText(R.string.toutou_currency_convert_suc);
		} else if ("2".equals(info.getOpStatus())) {
			statusTv.setText(R.string.toutou_currency_convert_fail);
		} else {
			// Any status other than "1" or "2", null included, is shown as in progress.
			statusTv.setText(R.string.toutou_currency_convert_doing);
		}
	}

	@Override
	@OnClick({ R.id.title_left_ibtn })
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
		setContentView(R.layout.toutou_currency_transaction_detail_activity);
		initViews();
	}
}

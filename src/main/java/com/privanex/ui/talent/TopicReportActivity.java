/*
 * Lets the user pick report reasons from a resource array and sends them with the target taken
 * from the intent. initViews reads targetId and targetType and hands otherEdit to the adapter. The
 * title's right button calls submitReport, which turns the adapter's checked flags into one
 * content string and sends it.
 */
package com.privanex.ui.talent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.ReportTypeAdapter;
import com.privanex.ui.BaseActivity;
import com.privanex.util.HttpUtils;

/**
 * 举报话题：勾选举报原因（最后一项“其他”需填写内容）后提交
 * 入参 targetId：被举报的话题编号；targetType：被举报对象的类型
 */
public class TopicReportActivity extends BaseActivity {

	/** 举报原因列表 */
	@ViewInject(R.id.report_type_lv)
	private ListView reportTypeListView;

	/** “其他”原因的输入框，勾选最后一项时显示 */
	@ViewInject(R.id.report_other_edt)
	private EditText otherEdit;

	private String[] reportTypes;

	private ReportTypeAdapter adapter;

	private String targetId;

	private String targetType;

	private void initViews() {
		mTitleMiddleTv.setText(getString(R.string.topic_report));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		mTitleRightbtn.setVisibility(View.VISIBLE);
		mTitleRightbtn.setText(getString(R.string.topic_report_submit));
		targetId = getIntent().getStringExtra("targetId");
		targetType = getIntent().getStringExtra("targetType");
		reportTypes = getResources().getStringArray(R.array.topic_report_types);
		otherEdit.setVisibility(View.GONE);
		adapter = new ReportTypeAdapter(mContext, reportTypes, otherEdit);
		reportTypeListView.setAdapter(adapter);
	}

	/** 把勾选的原因（“其他”时为输入的内容）发给服务器，结果由 TopicReportCallback 提示并关闭界面 */
	private void submitReport() {
		// One flag per entry of reportTypes, where 1 means ticked; the last entry is the free-text
		// option.
		int[] checkedFlags = adapter.getCheckedFlags();
		String content;
		// When the last option is ticked, its typed text is sent alone and any other ticked
		// reasons are ignored.
		if (checkedFlags[reportTypes.length - 1] == 1) {
			content = otherEdit.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				showToast(getString(R.string.topic_report_input_other));
				return;
			}
		} else {
			StringBuilder builder = new StringBuilder();
			// The loop stops before the last entry; for types A, B, C and Other with A and C
			// ticked, content becomes "A,C".
			for (int i = 0; i < reportTypes.length - 1; i++) {
				if (checkedFlags[i] == 1) {
					if (builder.length() > 0) {
						builder.append(",");
					}
					builder.append(reportTypes[i]);
				}
			}
			content = builder.toString();
			if (content.length() == 0) {
				showToast(getString(R.string.topic_report_select_type));
				return;
			}
		}
		// The reporter is the current user's id; the argument after it is always an empty string.
		HttpUtils.sendTopicReportRequest(mContext, true, mApplication.getUserInfo().getUserID(), "", targetId,
				targetType, content, new TopicReportCallback(this));
	}

	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.title_right_btn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.title_right_btn:
			submitReport();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_report_activity);
		initViews();
	}
}

/*
 * Lets the user edit the remark name shown for another customer. The current remark and nickname
 * arrive as intent extras. Tapping the right title button sends the new remark with both customer
 * numbers. A passing response returns the text to the caller as RESULT_OK with a "RemarkName"
 * extra.
 */
package com.privanex.ui.person;

import android.content.Intent;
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
import com.privanex.entity.ResponseBody;
import com.privanex.ui.BaseActivity;
import com.privanex.util.DataBaseUtils;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;

public class personal_remarks_Activity extends BaseActivity
{


	@ViewInject(R.id.remarks_edt)      private EditText remarksEdt;
	@ViewInject(R.id.said_name)      private TextView  saidNameTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.personal_remarks_activity);

		DataBaseUtils.saveOperateTrackItem(personal_remarks_Activity.this, "A0080");

		initViews();
	}

	private void initViews()
	{
		mTitleMiddleTv.setText("备注信息");

		mTitleRightbtn.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the image button's space in the title bar.
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		mTitleRightbtn.setText(getString(R.string.complete));

		String remarkName = getIntent().getStringExtra("RemarkName");
		// A remark made only of spaces leaves the field empty.
		if (remarkName.trim().length() > 0)
		{
			remarksEdt.setText(remarkName);
		}
		// The nickname extra fills the said_name format string.
		saidNameTv.setText( String.format( getString(R.string.said_name), getIntent().getStringExtra("NickName") ));
	}

	private void submitRemark()
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("instId", Settings.InstId);
		params.put("customerNo", getIntent().getStringExtra("customerNo"));
		// Both customer numbers come straight from the launching intent.
		params.put("customerNoF", getIntent().getStringExtra("customerNoF"));
		params.put("remarkName", remarksEdt.getText().toString());

		PackageManager.getInstance().SendPackage(
				personal_remarks_Activity.this, false, personal_remarks_Activity.this, Settings.mAddUpdateRemarkNameCode, params);
	}




	@Override
	@OnClick({R.id.title_left_ibtn, R.id.title_right_btn, R.id.remarks_edt})
	public void onClick(View v)
	{
		super.onClick(v);

		switch (v.getId())
		{
			case R.id.title_left_ibtn:
				finish();
				break;

			case R.id.title_right_btn:
				// Empty input only shows the hint text as a toast, and nothing is sent.
				if (TextUtils.isEmpty( remarksEdt.getText() ))
				{
					showToast( getString(R.string.remarks_hint_name) );
				}
				else
				{
					submitRemark();
				}
				break;

		}
	}


	@Override
	public void onResponse(String target, String statusCode, String response)
	{
		super.onResponse(target, statusCode, response);

		if (target.equals(Settings.mAddUpdateRemarkNameCode))
		{
			// If the check fails, the screen stays open with the entered text.
			if (JacksonUtils.judgeErrorToObj(this.mContext, statusCode, response, true) )
			{
				ResponseBody resBody = JSON.parseObject(response, ResponseBody.class);
				showToast( resBody.getErrorMessage() );


				Intent intent = new Intent();
				// The returned text is read from the field when the response arrives, not when the
				// request was sent.
				intent.putExtra("RemarkName", remarksEdt.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

}

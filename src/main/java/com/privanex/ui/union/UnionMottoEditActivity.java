/*
 * Edits a motto passed in the intent and returns it to the caller only after it passes validation;
 * leaving through the back button sets no result.
 */
package com.privanex.ui.union;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseActivity;

/**
 * 修改公会宣言：带入原宣言（motto），保存后以 RESULT_OK 返回新宣言（motto）
 */
public class UnionMottoEditActivity extends BaseActivity {

	@ViewInject(R.id.union_motto_edit_edt)
	private EditText mottoEdt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.union_motto_edit_activity);
		mTitleMiddleTv.setText(getString(R.string.union_motto_without_prompt));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		mTitleRightbtn.setText(getString(R.string.save));
		mTitleRightbtn.setVisibility(View.VISIBLE);
		// A missing "motto" extra leaves the field blank.
		mottoEdt.setText(getIntent().getStringExtra("motto"));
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
			// The text is not trimmed, so spaces count: "a" is rejected as too short, while "a "
			// passes with length 2.
			String motto = mottoEdt.getText().toString();
			if (TextUtils.isEmpty(motto)) {
				showToast(getString(R.string.Maxim_Empty));
			} else if (motto.length() < 2) {
				showToast(getString(R.string.Maxim_less_two));
			} else {
				Intent data = new Intent();
				// The edited motto goes back under the same "motto" key it was read from.
				data.putExtra("motto", motto);
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		}
	}
}

/*
 * Edits either the nickname or the signature, chosen by the UpdateBaseInfoType extra, then submits
 * the text and returns it to the caller. initViews sets the title, hint and starting text from the
 * Messages extra. submit stores the trimmed text in content and sends it under a key chosen by the
 * same type. On success, onResponse returns content as the Messages result with RESULT_OK and
 * finishes.
 */
package com.privanex.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.access.PackageManager;
import com.privanex.ui.BaseActivity;
import com.privanex.util.JacksonUtils;
import com.privanex.util.Settings;

import java.util.HashMap;

/**
 * 修改昵称或个性签名
 * 入参 UpdateBaseInfoType：0 昵称，1 签名；Messages：当前内容。修改成功后把新内容以 Messages 返回。
 */
public class UpdatePersonalBaseInfo extends BaseActivity {

	/** 输入框（昵称或签名） */
	@ViewInject(R.id.update_base_info_edt)
	EditText userNameEt;

	/** 0 昵称，1 签名 */
	private int updateType;

	/** 提交给服务器的新内容 */
	private String content;

	private void initViews() {
		// Defaults to 0, meaning nickname, when the extra is absent; every non-zero value is
		// treated as signature.
		updateType = getIntent().getIntExtra("UpdateBaseInfoType", 0);
		mTitleMiddleTv.setText(getString(updateType == 0 ? R.string.update_nickname : R.string.update_signature));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
		mTitleRightbtn.setVisibility(View.VISIBLE);
		mTitleRightbtn.setText(getString(R.string.complete));
		userNameEt.setHint(updateType == 0 ? R.string.update_nickname_hint : R.string.update_signature_hint);
		userNameEt.setText(getIntent().getStringExtra("Messages"));
		// 昵称只允许字母、汉字、数字，并限制长度
		if (updateType == 0) {
			userNameEt.addTextChangedListener(new UserNameTextWatcher(this));
		}
	}

	/** 把新的昵称或签名发给服务器 */
	private void submit() {
		content = userNameEt.getText().toString().trim();
		// Only a nickname must be non-empty; an empty signature is still submitted.
		if (updateType == 0 && TextUtils.isEmpty(content)) {
			showToast(getString(R.string.nicknameEmpty));
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("instId", Settings.InstId);
		map.put("userID", mApplication.getUserInfo().getUserID());
		// The key follows updateType; for example, type 1 sends the text under "signature".
		map.put(updateType == 0 ? "nickName" : "signature", content);
		map.put("cacheLevel", "2");
		PackageManager.getInstance().SendPackage(this, true, this, Settings.mSetPersonBaseInfoCode, map);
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
			submit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_personal_base_info_activity);
		initViews();
	}

	@Override
	public void onResponse(String requestCode, String responseCode, String responseBody) {
		super.onResponse(requestCode, responseCode, responseBody);
		if (requestCode.equals(Settings.mSetPersonBaseInfoCode)) {
			if (JacksonUtils.judgeErrorToObj(mContext, responseCode, responseBody, true)) {
				Intent data = new Intent();
				// Returns the value stored in content at submit time, which is the text the server
				// accepted.
				data.putExtra("Messages", content);
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}
}

/*
 * First step of creating a union: it collects a trimmed name and an icon name, hands both to
 * UnionMottoActivity and closes. The icon comes from UnionaIconActivity through onActivityResult,
 * which updates both the preview and iconName. If no icon is picked, the default name is sent.
 */
package com.privanex.ui.union;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.ui.BaseActivity;

/**
 * 创建公会第一步：填写公会名称、选择公会图标，下一步进入公会宣言（UnionMottoActivity）
 */
public class UnionNameActivity extends BaseActivity {

	@ViewInject(R.id.union_name_edt)
	private EditText nameEdt;
	@ViewInject(R.id.union_name_icon_iv)
	private ImageView iconIv;

	/**
	 * Request code for the icon picker, checked in onActivityResult.
	 */
	private final int requestCodeIcon = 1;
	/** 选择的图标名称，默认图标 */
	private String iconName = "union_006";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.union_name_activity);
		mTitleMiddleTv.setText(getString(R.string.create_union));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == requestCodeIcon) {
			// The preview falls back to the union_006 drawable when the result has no "icon"
			// extra.
			iconIv.setImageResource(data.getIntExtra("icon", R.drawable.union_006));
			iconName = data.getStringExtra("Iconname");
		}
	}

	@Override
	@OnClick({ R.id.title_left_ibtn, R.id.union_name_icon_iv, R.id.union_name_next_btn })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_ibtn:
			finish();
			break;
		case R.id.union_name_icon_iv:
			startActivityForResult(new Intent(mContext, UnionaIconActivity.class), requestCodeIcon);
			break;
		case R.id.union_name_next_btn:
			// The name is trimmed, so a name made only of spaces is rejected.
			String unionName = nameEdt.getText().toString().trim();
			if (TextUtils.isEmpty(unionName)) {
				showToast(getString(R.string.union_name_empty));
				break;
			}
			Intent intent = new Intent(mContext, UnionMottoActivity.class);
			intent.putExtra("unionName", unionName);
			intent.putExtra("unionIcon", iconName);
			startActivity(intent);
			// Because this screen finishes, going back from the motto screen skips it.
			finish();
			break;
		}
	}
}

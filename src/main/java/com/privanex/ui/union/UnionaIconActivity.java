/*
 * Shows a grid of selectable union icons built from two parallel arrays and hands item clicks to
 * IconPickerItemClickListener, which is given this activity.
 */
package com.privanex.ui.union;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privanex.R;
import com.privanex.adapter.UnionIconAdapter;
import com.privanex.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公会图标选择页面：返回所选图标的资源id（icon）和名称（Iconname）
 */
public class UnionaIconActivity extends BaseActivity {

	@ViewInject(R.id.union_icon_gv)
	private GridView iconGridView;

	/** iconResIds 与 iconNames 一一对应 */
	private int[] iconResIds = new int[] { R.drawable.union_006 };
	private String[] iconNames = new String[] { "union_006" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.union_icon_activity);
		mTitleMiddleTv.setText(getString(R.string.union_icon));
		mTitleRightIbtn.setVisibility(View.INVISIBLE);

		List<HashMap<String, Object>> iconList = new ArrayList<HashMap<String, Object>>();
		// Each grid item is a map holding the drawable id under "icon" and the name under
		// "iconname"; both arrays are read at the same index, so they must be the same length.
		for (int i = 0; i < iconResIds.length; i++) {
			HashMap<String, Object> iconItem = new HashMap<String, Object>();
			iconItem.put("icon", iconResIds[i]);
			iconItem.put("iconname", iconNames[i]);
			iconList.add(iconItem);
		}
		iconGridView.setAdapter(new UnionIconAdapter(mContext, iconList));
		iconGridView.setOnItemClickListener(new IconPickerItemClickListener(this));
	}

	@Override
	@OnClick({ R.id.title_left_ibtn })
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.title_left_ibtn) {
			// Leaving through the back button finishes without setting a result.
			finish();
		}
	}
}

/*
 * Returns the chosen icon to whatever started UnionaIconActivity. An item click reads the row's
 * map, puts its icon id and name into a result Intent, sets RESULT_OK and finishes the activity; a
 * null row is ignored.
 */
package com.privanex.ui.union;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 
 * 资源图片选择监听器
 * 
 */
class IconPickerItemClickListener implements AdapterView.OnItemClickListener {

	final UnionaIconActivity activity;

	IconPickerItemClickListener(UnionaIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) parent
				.getItemAtPosition(position);
		if (item!=null) {
			Intent result = new Intent();
			// The "icon" value's string form must parse as an int; a missing key becomes "null"
			// and parseInt throws.
			result.putExtra("icon", Integer.parseInt(String.valueOf(item.get("icon"))));
			result.putExtra("Iconname", String.valueOf(item.get("iconname")));
			activity.setResult(Activity.RESULT_OK, result);
			activity.finish();
		}
	}

}

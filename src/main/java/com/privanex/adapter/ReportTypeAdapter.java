/*
 * Shows a list of check boxes built from a string array. It records which items are checked in
 * checkedFlags, and which CheckBox currently shows each position, so that ReportTypeCheckListener
 * can uncheck items. getView registers each box under its position and attaches a listener. That
 * listener updates the flags and toggles the edit field tied to the last item.
 */
package com.privanex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;

import com.privanex.R;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	String[] items;
	/**
	 * One entry per item: 1 when checked, 0 otherwise. Every entry starts at 0.
	 */
	int[] checkedFlags;
	/**
	 * Indexed by position; each value is the CheckBox now showing that item, or null when no
	 * visible row holds it.
	 */
	private List<CheckBox> checkBoxes;
	EditText editText;

	public ReportTypeAdapter(Context context, String[] items, EditText editText) {
		this.context = context;
		this.items = items;
		this.editText = editText;
		inflater = LayoutInflater.from(this.context);
		checkedFlags = new int[items.length];
		for (int i = 0; i < items.length; i++) {
			checkedFlags[i] = 0;
		}
		checkBoxes = new ArrayList<CheckBox>();
	}

	/**
	 * Positions beyond the list, or with no visible box, are skipped, so only on-screen boxes
	 * change.
	 */
	public void uncheckItem(int position) {
		if (position < checkBoxes.size() && checkBoxes.get(position) != null) {
			checkBoxes.get(position).setChecked(false);
			Log.i("1111", position + "false");
		}
	}

	/**
	 * Returns the live array, so later checks show up in it without calling this again.
	 */
	public int[] getCheckedFlags() {
		return checkedFlags;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.report_type_item, null);
		}
		final CheckBox ctb = (CheckBox) convertView.findViewById(R.id.report_type_cb);
		// A recycled box gives up its old position's slot, which is set to null so uncheckItem
		// cannot reach the row's new item through the old index.
		int oldPosition = checkBoxes.indexOf(ctb);
		if (oldPosition != -1) {
			checkBoxes.set(oldPosition, null);
		}
		// Pads with nulls so that set(position) is in range. Example: with size 2 and position 4,
		// three nulls are added.
		while (checkBoxes.size() <= position) {
			checkBoxes.add(null);
		}
		checkBoxes.set(position, ctb);
		ctb.setText(items[position]);
		// A new listener replaces the old one, so the recycled box reports changes for its new
		// position.
		ctb.setOnCheckedChangeListener(new ReportTypeCheckListener(this, position));
		return convertView;
	}

}

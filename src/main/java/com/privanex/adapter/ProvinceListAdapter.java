/*
 * Shows a fixed array of strings as single text rows, one per element, using the same row layout
 * and text view as BankListAdapter3. Rows are recycled and only their text changes on each bind.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;

public class ProvinceListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private String[] items;
	
	public ProvinceListAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The array length fixes the row count; elements replaced inside it show after
		// notifyDataSetChanged.
		return this.items.length;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.provinces_list_item, null);
		}		
		
		TextView label = (TextView) convertView.findViewById(R.id.province_list_item_tv);
		label.setText(this.items[position]);
		
		return convertView;
	}

}

/*
 * Lists province names, one text view per row, read from the ProvinceInfo list supplied at
 * construction.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.ProvinceInfo;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
	@SuppressWarnings("unused")
	private Context context;
	private List<ProvinceInfo> provinces;
	private LayoutInflater inflater;

	public ProvinceAdapter(Context context, List<ProvinceInfo> provinces) {
		this.context = context;
		this.provinces = provinces;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return provinces.size();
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
		// No holder is kept: a recycled row is reused as it is, and its text view is looked up
		// again on every bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.provinces_list_item, null);
		}
		TextView stateTv = (TextView) convertView.findViewById(R.id.province_list_item_tv);
		// The list is read at bind time, so changes to the passed list appear once the adapter is
		// notified and rows rebind.
		stateTv.setText(provinces.get(position).getProvName());
		return convertView;
	}
}

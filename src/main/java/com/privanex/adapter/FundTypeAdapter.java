/*
 * Lists fund type tabs, each a title taken from a CodeGroup value plus an indicator view. The tab
 * at the selected index gets yellow_dark text and a visible indicator, while every other tab gets
 * gray_dark text and a hidden indicator.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.CodeGroup;

import java.util.List;

public class FundTypeAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<CodeGroup> items;
	private Context context;
	/**
	 * Defaults to 0, so the first tab reads as selected until a caller sets another index.
	 */
	private int selectedIndex;

	public FundTypeAdapter(Context context, List<CodeGroup> items) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Changes only the field; rows show the new choice the next time getView runs, for example
	 * after notifyDataSetChanged.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// The item returned is the position itself, boxed as an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so no color or
		// visibility carries over from an earlier row.
		View view = inflater.inflate(R.layout.fund_type_item, null);
		TextView titleTv = (TextView)view.findViewById(R.id.title_tv);
		View indicatorV = view.findViewById(R.id.indicator_v);
		titleTv.setText(items.get(position).getValue());
		titleTv.setTextColor(getSelectedIndex()==position?context.getResources().getColor(R.color.yellow_dark):context.getResources().getColor(R.color.gray_dark));
		indicatorV.setVisibility(getSelectedIndex()==position?View.VISIBLE:View.INVISIBLE);
		return view;
	}

}

/*
 * Lists hot investment themes as tabs, one title per InvestmentHotInfo theme. The tab at the
 * selected index is colored yellow_dark and the rest gray_dark. The index starts at 0, and a
 * change appears on the next getView, for example after notifyDataSetChanged.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.InvestmentHotInfo;

import java.util.List;

public class HotInvestTitleAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<InvestmentHotInfo> items;
	private Context context;
	private int selectedIndex;

	public HotInvestTitleAdapter(Context context, List<InvestmentHotInfo> items) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Ignores convertView and inflates a new row each time, so no earlier color carries over.
		View view = inflater.inflate(R.layout.hot_invest_title_item, null);
		TextView titleTv = (TextView)view.findViewById(R.id.title_tv);
		titleTv.setText(items.get(position).getInvestHotTheme());
		titleTv.setTextColor(getSelectedIndex()==position?context.getResources().getColor(R.color.yellow_dark):context.getResources().getColor(R.color.gray_dark));
		return view;
	}

}

/*
 * Shows a fund's value history, one row per HistoryValueInfo with trade date, unit net value,
 * accumulated net value and daily growth. After the growth text is set,
 * StringUtils.setRoseFallColorWithPe receives the context and that same view. Rows are recycled,
 * but their views are found again on every call.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.HistoryValueInfo;
import com.privanex.util.StringUtils;

import java.util.List;

public class HistoryValueAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<HistoryValueInfo> items;
	private Context context;
	
	public HistoryValueAdapter(Context context, List<HistoryValueInfo> items) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// Inflated only when no row is passed in for reuse.
			convertView = inflater.inflate(R.layout.history_value_item, null);
		}
		TextView dateTv = (TextView)convertView.findViewById(R.id.date_tv);
		TextView unitValueTv = (TextView)convertView.findViewById(R.id.unit_value_tv);
		TextView accumulateValueTv = (TextView)convertView.findViewById(R.id.accumulate_value_tv);
		TextView dayGrowthTv = (TextView)convertView.findViewById(R.id.day_growth_tv);

		HistoryValueInfo info = items.get(position);
		dateTv.setText(info.getTradeDate());
		unitValueTv.setText(info.getNetval());
		accumulateValueTv.setText(info.getTotalNetval());
		dayGrowthTv.setText(info.getRate());
		// This call must stay after setText on dayGrowthTv, because it receives the view that
		// already holds the rate text.
		StringUtils.setRoseFallColorWithPe(context, dayGrowthTv);
		return convertView;
	}

}

/*
 * Shows a fund's history profit table, one row per HistoryProfitInfo with trade date, net value
 * and rate in three text views. Rows are recycled when the list passes one in, and the three views
 * are looked up again on each call.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.HistoryProfitInfo;

import java.util.List;

public class HistoryProfitAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<HistoryProfitInfo> items;
	private Context context;
	
	public HistoryProfitAdapter(Context context, List<HistoryProfitInfo> items) {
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
		// Only a missing convertView triggers inflation; a recycled row simply gets this
		// position's texts.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.history_profit_item, null);
		}
		TextView dateTv = (TextView)convertView.findViewById(R.id.date_tv);
		TextView profitTv = (TextView)convertView.findViewById(R.id.profit_tv);
		TextView yearRateTv = (TextView)convertView.findViewById(R.id.year_rate_tv);
		HistoryProfitInfo info = items.get(position);
		dateTv.setText(info.getTradeDate());
		// The profit column shows getNetval() and the year-rate column shows getRate(), both as
		// given.
		profitTv.setText(info.getNetval());
		yearRateTv.setText(info.getRate());
		return convertView;
	}

}

/*
 * Shows interest profit records, one row per InterestProfitInfo, with the period, the fund and the
 * accumulated profit. Rows are recycled when possible, with their views looked up again on each
 * call.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.InterestProfitInfo;

import java.util.List;

public class InterestProfitAdapter extends BaseAdapter {
	private Context context;
	private List<InterestProfitInfo> items;
	private LayoutInflater inflater;
	
	public InterestProfitAdapter(Context context, List<InterestProfitInfo> list) {
		super();
		this.context = context;
		this.items = list;
		this.inflater = LayoutInflater.from(context);
		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView==null) {
			convertView = inflater.inflate(R.layout.item_interest_profit, null);
		}
		
		TextView tv_interest_date = (TextView) convertView.findViewById(R.id.tv_interest_date);
		TextView tv_fund_name = (TextView) convertView.findViewById(R.id.tv_fund_name);
		TextView tv_accumulate_profit = (TextView) convertView.findViewById(R.id.tv_accumulate_profit);
		
		InterestProfitInfo profit = items.get(position);
		// The period is stacked on three lines; for begin X and end Y the text is X, then "~",
		// then Y.
		tv_interest_date.setText(profit.getRr_beginTime() + "\n~\n" + profit.getRr_endTime());
		// Shows the fund name above the fund code on two lines.
		tv_fund_name.setText(profit.getFundName() + "\n" + profit.getFundCode());
		tv_accumulate_profit.setText(profit.getRr_sum_profit());
		
		return convertView;
	}
}

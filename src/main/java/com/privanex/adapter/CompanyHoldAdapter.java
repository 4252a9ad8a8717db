/*
 * Shows one row per CompanyHoldInfo, and each row displays only the fund name in a text view from
 * company_hold_list_item. A row is inflated only when no reusable view is passed in; otherwise the
 * existing view's text view is looked up again and its text replaced. getItem and getItemId carry
 * no data, so callers read entries from the list they supplied.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.CompanyHoldInfo;

import java.util.List;

public class CompanyHoldAdapter extends BaseAdapter{
	private Context context;

	private List<CompanyHoldInfo> list;

	private LayoutInflater inflater;

	public CompanyHoldAdapter(Context context, List<CompanyHoldInfo> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);
	}
	@Override
	public int getCount() {
		return list.size();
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
		if(convertView==null){
			convertView = inflater.inflate(R.layout.company_hold_list_item, null);
		}
		TextView fundNameTv = (TextView) convertView
				.findViewById(R.id.fund_name_tv);
		fundNameTv.setText(list.get(position).getFundName());
		return convertView;
	}


}

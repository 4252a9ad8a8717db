/*
 * Shows fund search results as rows of fund name and fund code, with a hot marker image toggled
 * per fund. A recycled row is reused when one is passed in, but its child views are looked up
 * again on every call rather than cached.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.FundSearchInfo;

import java.util.List;

public class FundSearchAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<FundSearchInfo> items;
	private Context context;
	
	public FundSearchAdapter(Context context, List<FundSearchInfo> items) {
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
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a missing convertView is inflated; otherwise the old row is rebound with this
		// position's fund.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.fund_search_item, null);
		}
		FundSearchInfo info = items.get(position);
		TextView fundNameTv = (TextView)convertView.findViewById(R.id.fund_name_tv);
		TextView fundCodeTv = (TextView)convertView.findViewById(R.id.fund_code_tv);
		ImageView investHotIv = (ImageView)convertView.findViewById(R.id.invest_hot_iv);
		fundNameTv.setText(info.getFundName());
		fundCodeTv.setText(info.getFundCode());
		// The marker is VISIBLE when getIsHotspot() returns 0 and INVISIBLE for any other value;
		// INVISIBLE keeps its space, so the row layout does not shift.
		investHotIv.setVisibility(info.getIsHotspot()==0?View.VISIBLE:View.INVISIBLE);
		return convertView;
	}

}

/*
 * Lists funds with usable shares, each row a checkbox icon, a fund name and an available-share
 * text. Only the row at selectedIndex shows the checked icon. Views are cached in an
 * InterestValidFundViewHolder on the row's tag.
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
import com.privanex.entity.InterestValidFundInfo;
import com.privanex.util.StringUtils;

import java.util.List;

public class InterestValidFundAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<InterestValidFundInfo> items;
	
	/**
	 * Starts at 0, so the first fund is checked until setSelectedIndex is called; the change
	 * appears on the next getView.
	 */
	private int selectedIndex = 0;
	
	
	public InterestValidFundAdapter(Context context, List<InterestValidFundInfo> list) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = list;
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
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		InterestValidFundViewHolder holder = null;
		if(convertView == null) {
			holder = new InterestValidFundViewHolder();
			convertView = inflater.inflate(R.layout.item_interest_use, null);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
			holder.fundName = (TextView) convertView.findViewById(R.id.tv_fund_name);
			holder.usableAmount = (TextView) convertView.findViewById(R.id.tv_usable_amount);
			
			convertView.setTag(holder);
		} else {
			holder = (InterestValidFundViewHolder) convertView.getTag();
		}
		
		InterestValidFundInfo validFund = items.get(position);
		holder.stateIcon.setImageResource(position==selectedIndex ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_normal);
		holder.fundName.setText(validFund.getFundName());
		// The literal prefix is five characters long, full-width colon included, so the share
		// value starts at index 5.
		String integerTimesInterest = "可用份额：" + validFund.getAvaShare(); 
		// Colors only the range from index 5 to the end, which is the share value; for example, a
		// share of "120.50" gives an 11-character string colored from 5 to 11.
		StringUtils.setPartTextColor(holder.usableAmount, integerTimesInterest, context.getResources().getColor(R.color.gray_heavy), 5, integerTimesInterest.length());
		
		return convertView;
	}

}

/*
 * Lists a string array in a popup, one text row per item. The row at selectedPosition gets a dark
 * yellow background and the other rows are cleared.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;

public class TalentPopupAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] items;
	private Context context;
	/**
	 * 选中状态的位置
	 */
	private int selectedPosition;
	
	/**
	 * 
	 * @param context
	 * @param items
	 * @param selectedPosition 因为要复用,所以如果不需要设置默认的项目的话,传入-1
	 */
	public TalentPopupAdapter(Context context, String[] items, int selectedPosition) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the label string at that position; a position out of range throws
		// ArrayIndexOutOfBoundsException.
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TalentPopupViewHolder holder;
		if(convertView == null){
			holder = new TalentPopupViewHolder(this);
			convertView = inflater.inflate(R.layout.talent_ppwindow_list_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.home_ppwindow_item_tv);
			convertView.setTag(holder);
		}else{
			holder = (TalentPopupViewHolder) convertView.getTag();
		}
		// With -1, no background is touched at all, so a recycled row keeps whatever background it
		// had. With 2, row 2 turns yellow_dark and every other bound row becomes transparent.
		if (this.selectedPosition != -1) {
			if (this.selectedPosition == position) {
				holder.textView.setBackgroundColor(this.context.getResources().getColor(R.color.yellow_dark));
			}else {
				holder.textView.setBackgroundResource(R.color.transparent);
			}
		}
		holder.textView.setText(items[position]);
		return convertView;
	}

	
}

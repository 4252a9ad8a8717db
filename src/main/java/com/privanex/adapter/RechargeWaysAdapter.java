/*
 * Shows five fixed recharge-way rows, each with the same bank logo beside its name. The row at
 * selectedIndex is marked by making its icon visible, and a holder in the row tag avoids repeated
 * view lookups.
 */
package com.privanex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privanex.R;

public class RechargeWaysAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Position of the row whose icon is shown; a value outside 0 to 4 marks no row.
	 */
	private int selectedIndex;

	/**
	 * Only stores the index; the rows change once the list rebinds them, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public RechargeWaysAdapter(Context context, int selectedIndex) {
		this.context = context;
		this.selectedIndex = selectedIndex;
		inflater = LayoutInflater.from(context);
	}

	class RechargeWaysHolder {
		TextView nameTv;
		ImageView iconIv;
	}

	@Override
	public int getCount() {
		// The row count is fixed at five whatever data exists.
		return 5;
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
		RechargeWaysHolder holder;
		if (convertView == null) {
			holder = new RechargeWaysHolder();
			convertView = inflater.inflate(R.layout.recharge_ways_list_item, null);
			holder.nameTv = (TextView) convertView.findViewById(R.id.recharge_ways_list_item_tv);
			holder.iconIv = (ImageView) convertView.findViewById(R.id.recharge_ways_list_item_iv);
			convertView.setTag(holder);
		} else {
			holder = (RechargeWaysHolder) convertView.getTag();
		}
		// Both branches are needed because a recycled row may carry the icon state of its previous
		// position. Example: with selectedIndex 2, only the third row shows the icon.
		if (selectedIndex == position) {
			holder.iconIv.setVisibility(View.VISIBLE);
		} else {
			holder.iconIv.setVisibility(View.GONE);
		}
		Drawable d = context.getResources().getDrawable(R.drawable.ic_bank_logo);
		// setCompoundDrawables draws nothing without bounds, so the bounds are first set to the
		// drawable's minimum size.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		holder.nameTv.setCompoundDrawables(d, null, null, null);
		return convertView;
	}
}

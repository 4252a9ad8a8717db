/*
 * Adapter for a one-row list that shows the current user's money account bank. The row's colour
 * depends on selectedIndex. The bank name and id come from the user info held by the hosting
 * activity's application, so the Context passed in must be a BaseActivity.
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
import com.privanex.ui.BaseActivity;
import com.privanex.util.ViewUtils;

public class BankListAdapter2 extends BaseAdapter {

	Context context;

	private LayoutInflater inflater;
	/**
	 * Row position drawn as selected; getView compares it with the position of the row being
	 * bound.
	 */
	private int selectedIndex;

	public BankListAdapter2(Context context, int selectedIndex) {
		this.context = context;
		this.selectedIndex = selectedIndex;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Only updates the field, so the change shows on the next getView call, after the caller
	 * refreshes the list.
	 */
	public void setSelectedIndex(int curIndex) {
		this.selectedIndex = curIndex;
	}

	@Override
	public int getCount() {
		// Always exactly one row, at position 0.
		return 1;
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
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		ListItemHolder2 holder;
		if (convertView == null) {
			holder = new ListItemHolder2(this);
			convertView = inflater.inflate(R.layout.bank_list_item,
					null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.bank_list_item_logo_iv);
			holder.labelView = (TextView) convertView
					.findViewById(R.id.recharge_ways_list_item_tv);
			holder.badgeView = (ImageView) convertView
					.findViewById(R.id.recharge_ways_list_item_iv);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder2) convertView.getTag();
		}

		// With selectedIndex 0 the only row gets the red_light background; any other value leaves
		// it white. The badge is hidden in both cases.
		if (selectedIndex == position) {
			// 配色
			convertView.setBackgroundResource(R.color.red_light);
			// 徽章
			holder.badgeView.setVisibility(View.GONE);
		} else {
			// 配色
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			// 徽章
			holder.badgeView.setVisibility(View.GONE);
		}

		// Casts context to BaseActivity; any other Context type throws ClassCastException here.
		ViewUtils.setBankViewValue(context, ((BaseActivity) context).mApplication.getUserInfo()
				.getMoneyAccountName(), holder.imageView, holder.labelView,
				((BaseActivity) context).mApplication.getUserInfo().getMoneyAccountBankID());
		
		holder.badgeView.setOnClickListener(new ExampleClickListener(this));

		return convertView;
	}

}

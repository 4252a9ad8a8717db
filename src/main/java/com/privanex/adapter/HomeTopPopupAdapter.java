/*
 * Feeds a popup list whose rows are labels from a string array, each with an optional left icon
 * from a parallel array of drawable ids. The selected position gets a yellow_dark background with
 * white text, the others a selector background with gray_dark text, and -1 turns this styling off.
 * The gravity given at construction is applied to every label's layout params.
 */
package com.privanex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privanex.R;

public class HomeTopPopupAdapter extends BaseAdapter {
	
	private int[] iconResIds;
	private String[] labels;
	private LayoutInflater inflater;
	/**
	 * -1 means no selection; any other value is compared with each row's position.
	 */
	private int selectedPosition;
	private int gravity;
	private Context context;
	
	public HomeTopPopupAdapter(Context context, int[] iconResIds, String[] labels, int gravity, int selectedPosition) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.iconResIds = iconResIds;
		this.labels = labels;
		this.gravity = gravity;
		this.selectedPosition = selectedPosition;
	}
	
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		// The row count comes from labels alone, so iconResIds, when present, needs at least as
		// many entries.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeTopPopupViewHolder holder = null;
		if (convertView == null) {
			holder = new HomeTopPopupViewHolder();
			convertView = inflater.inflate(R.layout.home_top_ppwindow_list_item, null);
			holder.root = (LinearLayout)convertView.findViewById(R.id.ll_root);
			holder.label = (TextView) convertView.findViewById(R.id.home_ppwindow_item_tv);
			convertView.setTag(holder);
		}
		else {
			holder = (HomeTopPopupViewHolder)convertView.getTag();
		}
		// A null or empty icon array clears the compound drawables, which also removes any icon
		// left on a recycled row.
		if (iconResIds != null && iconResIds.length != 0) {
			Drawable drawable = context.getResources().getDrawable(iconResIds[position]);
			// setCompoundDrawables draws with the bounds already set on the drawable, so they are
			// sized here to its minimum width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.label.setCompoundDrawables(drawable, null, null, null);
		}
		else {
			holder.label.setCompoundDrawables(null, null, null, null);
		}
		// With -1 neither branch runs, so background and text color are left as they are on the
		// view.
		if (selectedPosition != -1) {
			if (selectedPosition == position) {
				holder.root.setBackgroundColor(context.getResources().getColor(R.color.yellow_dark));
				holder.label.setTextColor(context.getResources().getColor(R.color.white));
			}
			else {
				holder.root.setBackgroundResource(R.drawable.ppwindow_list_item_selector);
				holder.label.setTextColor(context.getResources().getColor(R.color.gray_dark));
			}
		}
		// The cast requires the label to sit inside a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.label.getLayoutParams();
		params.gravity = gravity;
		holder.label.setText(labels[position]);
		return convertView;
	}

}

/*
 * Fills a popup list of text labels. Each label can have a left icon taken from a matching array
 * of drawable resource IDs, and one selected position is highlighted. The label array sets the row
 * count, so an icon array, when given, needs at least as many entries as there are labels. A
 * selected position of -1 leaves row colors alone. Otherwise the selected row gets a dark yellow
 * background with white text, and the others get the selector background with dark gray text.
 */
package com.privanex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;

public class PopupListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private int[] icons;
	private String[] labels;
	private int gravity;
	
	//Position selected
	private int selected;
	/**
	 * Only stores the position; the rows pick it up on their next getView, since this does not
	 * refresh the list.
	 */
	public void setSelectedPosition(int pos) {
		selected = pos;
	}
	
	public PopupListAdapter(Context context, int[] icons, String[] labels, int gravity, int selectedPosition) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.icons = icons;
		this.labels = labels;
		this.gravity = gravity;
		this.selected = selectedPosition;
	}
	
	
	
	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int index) {
		return labels[index];
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopupViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.home_top_ppwindow_list_item, null);
			
			viewHolder = new PopupViewHolder(this);
			
			viewHolder.labelTv = (TextView) convertView.findViewById(R.id.home_ppwindow_item_tv);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (PopupViewHolder) convertView.getTag();
		}
		
		// A null or empty icon array clears any compound drawable that a recycled row may still
		// hold.
		if (icons != null && icons.length != 0) {
			Drawable leftIcon = context.getResources().getDrawable(icons[position]);
			// setCompoundDrawables draws only drawables that have bounds, so the drawable's
			// minimum size is used as its bounds.
			leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
			viewHolder.labelTv.setCompoundDrawables(leftIcon, null, null, null);
		}else{
			viewHolder.labelTv.setCompoundDrawables(null, null, null, null);
		}
		
		// With -1, recycled rows keep whatever background and text colors they last had.
		if (selected != -1) {
			if (selected == position) {
				viewHolder.labelTv.setBackgroundColor(context.getResources().getColor(R.color.yellow_dark));
				viewHolder.labelTv.setTextColor(context.getResources().getColor(R.color.white));
			}else{
				viewHolder.labelTv.setBackgroundResource(R.drawable.ppwindow_list_item_selector);
				viewHolder.labelTv.setTextColor(context.getResources().getColor(R.color.gray_dark));
			}
		}
		
		viewHolder.labelTv.setText(labels[position]);
		viewHolder.labelTv.setGravity(gravity);
		// getDimension already returns pixels, so the size is set in px units to avoid scaling it
		// a second time.
		viewHolder.labelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.app_text_low_size));
		
		return convertView;
	}
	

}

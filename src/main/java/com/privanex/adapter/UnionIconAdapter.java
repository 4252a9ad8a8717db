/*
 * Shows union icons, one image per map in the list, where each map's "icon" entry holds a drawable
 * resource id; getItem returns the map itself.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privanex.R;

import java.util.HashMap;
import java.util.List;

/**
 * 公会图标数据适配器
 */
public class UnionIconAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;

	private List<HashMap<String, Object>> items;

	public UnionIconAdapter(Context context,
			List<HashMap<String, Object>> items) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnionIconHolder holder;
		if (convertView == null) {
			holder = new UnionIconHolder(this);
			convertView = inflater.inflate(R.layout.union_icon_item,
					null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon_iv);
			convertView.setTag(holder);
		} else {
			holder = (UnionIconHolder) convertView.getTag();
		}
		
		HashMap<String, Object> map = items.get(position);
		// The value goes through String.valueOf and then Integer.parseInt, so an Integer 42 and
		// the string "42" both give id 42. A missing key becomes "null" and throws
		// NumberFormatException.
		holder.iconView.setImageResource(Integer.parseInt(String.valueOf(map.get("icon"))));

		return convertView;
	}

}

/*
 * Lists configuration entries, each row showing a date plus an asset-name line and a share line
 * whose label part is tinted gray. Every call inflates a new item_couple_ebao_config view and
 * ignores convertView, so no views are reused between rows.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.CoupleEbaoConfigInfo;
import com.privanex.util.StringUtils;

import java.util.List;

public class CoupleEbaoConfigAdapter extends BaseAdapter{
	private Context context;

	private List<CoupleEbaoConfigInfo> list;

	private LayoutInflater inflater;

	public CoupleEbaoConfigAdapter(Context context, List<CoupleEbaoConfigInfo> list) {
		this.context = context;
		this.list =list;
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
		convertView = inflater.inflate(R.layout.item_couple_ebao_config, null);
		TextView nameTv = (TextView) convertView.findViewById(R.id.name_tv);
		TextView copiesTv = (TextView) convertView.findViewById(R.id.copies_tv);
		TextView dateTv = (TextView) convertView.findViewById(R.id.date_tv);
		CoupleEbaoConfigInfo info = list.get(position);
		dateTv.setText(info.getProDate());
		String nameStr = "资产名称："+info.getProName();
		String copiesStr = "对应份额："+info.getProShare();
		// Both label prefixes, 资产名称： and 对应份额：, are five characters long, so the range 0 to 5
		// covers the label and leaves the value after it in the default color. Changing a label's
		// length means changing these bounds.
		StringUtils.setPartTextColor(nameTv, nameStr, context.getResources().getColor(R.color.gray_heavy), 0,5);
		StringUtils.setPartTextColor(copiesTv, copiesStr, context.getResources().getColor(R.color.gray_heavy), 0,5);
		return convertView;
	}

}

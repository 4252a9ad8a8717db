/*
 * Feeds a list with one HorizontalProgressView bar per entry of the entity's earnings list, so the
 * row count follows that list. Each bar gets its row's income amount and date plus the entity-wide
 * min and max earnings, so all bars share one scale. The first row is drawn in a highlight color
 * and the rest in gray.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.privanex.R;
import com.privanex.entity.CombProfitEntity;
import com.privanex.entity.CombProfitInfo;
import com.privanex.widget.widget.HorizontalProgressView;

public class CombProfitAdapter extends BaseAdapter{
	private Context context;

	private LayoutInflater inflater;

	/**
	 * Holds both the per-row earnings list and the shared min and max bounds that every bind
	 * reads.
	 */
	private CombProfitEntity entity;

	public CombProfitAdapter(Context context, CombProfitEntity info) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		entity = info;
	}

	@Override
	public int getCount() {
		return entity.getListEarnings().size();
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.profit_list_item, null);
		}
		HorizontalProgressView hpv = (HorizontalProgressView) convertView
				.findViewById(R.id.profit_item_hpv);
		CombProfitInfo info = (CombProfitInfo) entity.getListEarnings().get(position);
		// Both branches set the color because rows are reused; without the else, a recycled
		// first-row view would keep the highlight.
		if (position == 0) {
			hpv.setNormalBarColor(context.getResources().getColor(
					R.color.yellow_dark));
		} else {
			hpv.setNormalBarColor(context.getResources().getColor(
					R.color.gray_heavy));
		}
		hpv.setCurData(Float.valueOf(info.getIncomeAmount()));
		hpv.setMinData(Float.valueOf(entity.getMinEarnings()));
		hpv.setMaxData(Float.valueOf(entity.getMaxEarnings()));
		hpv.setTimeStr(info.getEarningDate());
		hpv.postInvalidate();
		return convertView;
	}

}

/*
 * Draws one horizontal progress bar per earnings entry of a CombProfitEntity, scaled between the
 * entity's minimum and maximum earnings and labelled with the entry's earning date. The first row
 * uses the dark yellow colour and every other row grey. Rows are recycled, so each bind sets
 * colour, values and label again.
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

public class ProfitListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private CombProfitEntity profitEntity;
	
	public ProfitListAdapter(Context context, CombProfitEntity profitEntity) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.profitEntity = profitEntity;
	}

	@Override
	public int getCount() {
		return this.profitEntity.getListEarnings().size();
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
		
		HorizontalProgressView progress = (HorizontalProgressView) convertView.findViewById(R.id.profit_item_hpv);
		// The list is cast per element to CombProfitInfo, so every entry must be of that type.
		CombProfitInfo item = (CombProfitInfo) this.profitEntity.getListEarnings().get(position);
		
		// The colour is set in both branches because a recycled row that was once row 0 would
		// otherwise keep the highlight.
		if (position == 0) {
			progress.setNormalBarColor(this.context.getResources().getColor(R.color.yellow_dark));
		} else {
			progress.setNormalBarColor(this.context.getResources().getColor(R.color.gray_heavy));
		}
		
		progress.setCurData(Float.valueOf(item.getIncomeAmount()));
		progress.setMinData(Float.valueOf(this.profitEntity.getMinEarnings()));
		progress.setMaxData(Float.valueOf(this.profitEntity.getMaxEarnings()));
		progress.setTimeStr(item.getEarningDate());
		
		// postInvalidate asks the bar to redraw with its new values and may be called from any
		// thread.
		progress.postInvalidate();
		return convertView;
	}

}

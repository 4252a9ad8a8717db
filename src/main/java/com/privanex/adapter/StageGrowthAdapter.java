/*
 * Shows a fixed table of nine performance periods for one fund. Each row pairs a period label with
 * a profit value and a year-rate value taken from StageGrowthInfo. getView maps each position to
 * one period through a switch, so the row order is set by the case numbers. It colours both values
 * through StringUtils after setting them. No holder is kept, so views are looked up on every bind.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.StageGrowthInfo;
import com.privanex.util.StringUtils;

public class StageGrowthAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Source of all nine rows' values; it must be non-null, because getView reads it for every
	 * row.
	 */
	private StageGrowthInfo stageInfo;

	public StageGrowthAdapter(Context context, StageGrowthInfo stageInfo) {
		this.context = context;
		this.stageInfo = stageInfo;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Nine matches cases 0 to 8 in getView; adding a period means changing both places.
		return 9;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.stage_growth_item, null);
		}
		TextView dateTv = (TextView) convertView.findViewById(R.id.date_tv);
		TextView profitTv = (TextView) convertView.findViewById(R.id.profit_tv);
		TextView yearRateTv = (TextView) convertView.findViewById(R.id.year_rate_tv);
		// The labels read, in order: last week, last month, last quarter, last half year, last
		// year, last two years, last three years, since inception, and year to date. The
		// year-to-date row comes last, after since inception.
		switch (position) {
		case 0:
			dateTv.setText("近一周");
			profitTv.setText(stageInfo.getAWeek());
			yearRateTv.setText(stageInfo.getAWeekPrice());
			break;
		case 1:
			dateTv.setText("近一月");
			profitTv.setText(stageInfo.getMonth());
			yearRateTv.setText(stageInfo.getMonthPrice());
			break;
		case 2:
			dateTv.setText("近一季");
			profitTv.setText(stageInfo.getQuarter());
			yearRateTv.setText(stageInfo.getQuarterPrice());
			break;
		case 3:
			dateTv.setText("近半年");
			profitTv.setText(stageInfo.getHalfYear());
			yearRateTv.setText(stageInfo.getHalfYearPrice());
			break;
		case 4:
			dateTv.setText("近一年");
			profitTv.setText(stageInfo.getOneYear());
			yearRateTv.setText(stageInfo.getOneYearPrice());
			break;
		case 5:
			dateTv.setText("近两年");
			profitTv.setText(stageInfo.getTwoYear());
			yearRateTv.setText(stageInfo.getTwoYearPrice());
			break;
		case 6:
			dateTv.setText("近三年");
			profitTv.setText(stageInfo.getThreeYear());
			yearRateTv.setText(stageInfo.getThreeYearPrice());
			break;
		case 7:
			dateTv.setText("成立以来");
			profitTv.setText(stageInfo.getSinceFound());
			yearRateTv.setText(stageInfo.getSinceFoundPrice());
			break;
		case 8:
			dateTv.setText("今年以来");
			profitTv.setText(stageInfo.getThisYear());
			yearRateTv.setText(stageInfo.getThisYearPrice());
			break;
		// Not reached through the adapter, since getCount limits positions to 0 to 8.
		default:
			break;
		}
		// Colouring is applied to both views on every bind, after this row's text is set.
		StringUtils.setRoseFallColorWithPe(context, profitTv);
		StringUtils.setRoseFallColorWithPe(context, yearRateTv);
		return convertView;
	}
}

/*
 * Binds coin transaction records to rows with a status icon and label, type text, amount and date.
 * getView picks the icon and label from the record's status code and trims the time to its first
 * ten characters.
 */
package com.privanex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.TouTouCurrencyDetailsInfo;
import com.privanex.util.TTObject;

import java.util.List;

/**
 * 投投币交易数据适配器
 */
public class TouTouCurrencyAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * The caller's own list, read by position, so later changes to it show after a refresh.
	 */
	private List<TouTouCurrencyDetailsInfo> items;

	public TouTouCurrencyAdapter( Context context,
			List<TouTouCurrencyDetailsInfo> items) {

		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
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

		CurrencyHolder holder;
		if (convertView == null) {
			holder = new CurrencyHolder(this);
			convertView = inflater
					.inflate(R.layout.tou_tou_currency_details, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.tou_tou_currency_convert_details_iv);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.convert_detail_type_tv);
			holder.numView = (TextView) convertView
					.findViewById(R.id.convert_detail_num_tv);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.convert_detail_date_tv);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.convert_detail_status_tv);
			convertView.setTag(holder);
		} else {
			holder = (CurrencyHolder) convertView.getTag();
		}

		TouTouCurrencyDetailsInfo info = items.get(position);
		
		// Status codes are compared as strings: "1" shows success, "2" failure and "3" in
		// progress. Any other value, null included, logs an error and falls back to the
		// in-progress icon and label.
		if ("1".equals(info.getOpStatus())) {
			// 交易成功
			holder.iconView
					.setImageResource(R.drawable.ic_toutou_currency_convert_suc);
			holder.statusView.setText(R.string.toutou_currency_convert_suc);
		} else if ("2".equals(info.getOpStatus())) {
			// 交易失败
			holder.iconView
					.setImageResource(R.drawable.ic_toutou_currency_convert_fail);
			holder.statusView.setText(R.string.toutou_currency_convert_fail);
		} else if("3".equals(info.getOpStatus())){
			// 交易中
			holder.iconView
					.setImageResource(R.drawable.ic_toutou_currency_convert_doing);
			holder.statusView.setText(R.string.toutou_currency_convert_doing);
		}else {
			
			Log.e("toutouCurrency", "投投币交易状态值非法。");
			holder.iconView
					.setImageResource(R.drawable.ic_toutou_currency_convert_doing);
			holder.statusView.setText(R.string.toutou_currency_convert_doing);
		}
		// The unit suffix is appended after the type text returned by TTObject.getString.
		holder.typeView.setText(TTObject.getString(info.getOpTypeContent())+"(枚)");
		// The amount is an int shown without grouping, so 1200 appears as "1200".
		holder.numView.setText(Integer.toString(info.getConverttmSum()));
		// getOpTime must be non-null and at least ten characters long; a shorter string makes
		// substring throw StringIndexOutOfBoundsException.
		holder.dateView.setText(info.getOpTime().substring(0, 10));

		return convertView;
	}

}

/*
 * Binds trade records to rows with an icon, type name, amount, date and status. The transaction
 * code, matched against TradeFilter constant values, decides both the icon and the label in front
 * of the amount. A code that matches none of the four icon groups sets no icon, so the row keeps
 * whatever icon its layout or recycled view already had.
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
import com.privanex.common.constant.TradeFilter;
import com.privanex.entity.TradeRecordInfo;

import java.util.List;

/**
 * 交易记录数据适配器
 */
public class TradeRecordAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The caller's list, read by position on each getView call; getCount follows its current size.
	 */
	private List<TradeRecordInfo> records;

	public TradeRecordAdapter(Context context, List<TradeRecordInfo> records) {
		this.context = context;
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return records.size();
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
		TradeRecordHolder holder;
		if (convertView == null) {
			holder = new TradeRecordHolder(this);
			convertView = inflater.inflate(R.layout.trade_record_item, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.trade_record_item_iv);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.trade_record_item_name_tv);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.trade_record_item_amount_tv);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.trade_record_item_date_tv);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.trade_record_item_state_tv);
			convertView.setTag(holder);
		} else {
			holder = (TradeRecordHolder) convertView.getTag();
		}
		// 不同的交易类型显示不同的图标
		if (TradeFilter.combRecharge.getValue().equals(
				records.get(position).getTransCode())) {
			// 组合充值
			holder.iconView
					.setImageResource(R.drawable.ic_combination_recharge_normal);
		} else if (TradeFilter.combWithdraw.getValue().equals(
				records.get(position).getTransCode())) {
			// 组合提现（发布）
			holder.iconView
					.setImageResource(R.drawable.ic_combination_withdraw_normal);
		} else if (TradeFilter.couplePurchase.getValue()
				.equals(records.get(position).getTransCode())
				|| TradeFilter.prodApply.getValue().equals(
						records.get(position).getTransCode())) {
			// 组合申购
			holder.iconView
					.setImageResource(R.drawable.ic_combination_apply_normal);
		} else if (TradeFilter.coupleRedemp.getValue().equals(
				records.get(position).getTransCode())
				|| TradeFilter.prodRedemption.getValue().equals(
						records.get(position).getTransCode())) {
			// 组合赎回
			holder.iconView
					.setImageResource(R.drawable.ic_combination_redemption_normal);
		}
		holder.nameView.setText(records.get(position).getTransType());
		// The two redemption codes get the redemption label and every other code gets the money
		// label. This gives text such as "label : 100.00", with the amount string shown as
		// returned.
		if (TradeFilter.coupleRedemp.getValue().equals(
				records.get(position).getTransCode())|| TradeFilter.prodRedemption.getValue().equals(
						records.get(position).getTransCode())) {
			holder.amountView.setText(context.getString(R.string.amount_of_redemption)
					+ " : " + records.get(position).getTransAmount());
		} else {
			holder.amountView.setText(context
					.getString(R.string.amount_of_money)
					+ " : " + records.get(position).getTransAmount());
		}
		// Date and status are shown exactly as the record returns them, with no formatting.
		holder.dateView.setText(records.get(position).getTransDate());
		holder.stateView.setText(records.get(position).getStatus());
		return convertView;
	}
}

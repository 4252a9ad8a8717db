/*
 * Renders coupon rows whose look depends on two string codes from each CouponsInfo. The usage
 * status selects the background, the divider and the state image. The coupon type selects the
 * title, the limit text and whether an interest-days line shows. Views are reused through a
 * CouponViewHolder tag, and the inflater is fetched from the context for each new row rather than
 * stored.
 */
package com.privanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privanex.R;
import com.privanex.entity.CouponsInfo;

import java.util.List;

public class CouponsAdapter extends BaseAdapter {
	private Context context;

	private List<CouponsInfo> list;

	public CouponsAdapter(Context context, List<CouponsInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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
		CouponViewHolder h;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.coupons_holdings_item, null);
			h = new CouponViewHolder(this);
			h.titleLayout = (LinearLayout) convertView
					.findViewById(R.id.title_layout);
			h.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			h.profitTv = (TextView) convertView.findViewById(R.id.profit_tv);
			h.introductionTv = (TextView) convertView
					.findViewById(R.id.introduction_tv);
			h.usageTv = (TextView) convertView.findViewById(R.id.usage_tv);
			h.interestDayTv = (TextView) convertView
					.findViewById(R.id.interest_day_tv);
			h.limitTv = (TextView) convertView.findViewById(R.id.limit_tv);
			h.dateTv = (TextView) convertView.findViewById(R.id.date_tv);
			h.nextTv = (TextView) convertView.findViewById(R.id.next_tv);
			h.dashline = convertView
					.findViewById(R.id.vertical_dashline_v);
			h.stateIv = (ImageView) convertView.findViewById(R.id.state_iv);
			convertView.setTag(h);
		} else {
			h = (CouponViewHolder) convertView.getTag();
		}
		CouponsInfo info = list.get(position);
		// Status "1" shows the next label and the dashed divider with no state image. "5" and "2"
		// keep the valid background but show the done image. Any other value, null included, gets
		// the invalid background and image. The equals calls are made on the literals, so a null
		// status does not throw.
		if ("1".equals(info.getU_status())) {
			h.titleLayout.setBackgroundResource(R.drawable.ic_coupon_left_valid);
			h.nextTv.setVisibility(View.VISIBLE);
			h.dashline.setVisibility(View.VISIBLE);
			h.stateIv.setVisibility(View.GONE);
		} else if ("5".equals(info.getU_status())
				|| "2".equals(info.getU_status())) {
			h.titleLayout.setBackgroundResource(R.drawable.ic_coupon_left_valid);
			// INVISIBLE rather than GONE keeps these views' space, so the row layout does not
			// shift between statuses.
			h.nextTv.setVisibility(View.INVISIBLE);
			h.dashline.setVisibility(View.INVISIBLE);
			h.stateIv.setVisibility(View.VISIBLE);
			h.stateIv.setBackgroundResource(R.drawable.ic_coupon_done);
		} else {
			h.titleLayout
					.setBackgroundResource(R.drawable.ic_coupon_left_invalid);
			h.nextTv.setVisibility(View.INVISIBLE);
			h.dashline.setVisibility(View.INVISIBLE);
			h.stateIv.setVisibility(View.VISIBLE);
			h.stateIv.setBackgroundResource(R.drawable.ic_coupon_invalid);
		}
		// Each type branch sets interestDayTv's visibility itself, since a reused row may still
		// show that line from a type 3 coupon.
		if (String.valueOf(1).equals(info.getC_type())) {// 优惠券类型(1:0费率券
															// 2:红利券 3:加息券)
			h.nameTv.setText("0费率券");
			h.interestDayTv.setVisibility(View.GONE);
			h.limitTv.setText("认/申购限额：" + info.getC_rebateQuota() + "元");
		} else if (String.valueOf(2).equals(info.getC_type())) {
			h.nameTv.setText("红利券");
			h.interestDayTv.setVisibility(View.GONE);
			h.limitTv.setText("满" + info.getC_rebateQuota() + "元可用");
		} else if (String.valueOf(3).equals(info.getC_type())) {
			h.nameTv.setText("加息券");
			h.interestDayTv.setVisibility(View.VISIBLE);
			// For example, c_rrDay 30 gives 加息天数：30天 and c_rebateQuota 500 gives 最高加息额度：500元.
			h.interestDayTv.setText("加息天数：" + info.getC_rrDay() + "天");
			h.limitTv.setText("最高加息额度：" + info.getC_rebateQuota() + "元");
		}
		h.profitTv.setText(info.getMaxProvince());
		// Builds a label such as (No.12) from the coupon id.
		h.introductionTv.setText("(" + "No." + info.getCouId() + ")");
		h.usageTv.setText(info.getC_fundInfo());
		h.dateTv.setText(info.getC_effectBeginTime() + " ~ "
				+ info.getC_effectEndTime());
		return convertView;
	}
}
